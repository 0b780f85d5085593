/**
 * Chooses, on first use, a character layout and left and right soft-key codes for the device the
 * code runs on. Either getter calls loadLayout while activeLayout is null. loadLayout gets a
 * platform id from detectPlatformId, which runs detectPlatform once and caches the answer in
 * platformId, and hands it to applyPlatform, which writes the layout and both key codes. All state
 * is static, so the first getter call from anywhere settles the values that later calls return.
 */
public final class MultiTapKeys {

    /**
     * Ten entries indexed by key digit 0 to 9; each holds the characters for that key and ends
     * with the digit itself, so entry 0 is a space then 0 and entry 1 is punctuation then 1. Every
     * other layout keeps entries 0, 1, 2 and 4 exactly as they are here.
     */
    private static final String[] layoutRuA = new String[] {
        " 0",
        ".,?!'\"-():/\\@1",
        "\u0430\u0431\u0432\u04332",
        "\u0434\u0435\u0451\u0436\u04373",
        "\u0438\u0439\u043a\u043b4",
        "\u043c\u043d\u043e\u043f5",
        "\u0440\u0441\u0442\u04436",
        "\u0444\u0445\u0446\u04477",
        "\u0448\u0449\u044a\u044b8",
        "\u044c\u044d\u044e\u044f9",
    };

    private static final String[] layoutRuB = new String[] {
        " 0",
        ".,?!'\"-():/\\@1",
        "\u0430\u0431\u0432\u04332",
        "\u0434\u0435\u0436\u04373",
        "\u0438\u0439\u043a\u043b4",
        "\u043c\u043d\u043e\u043f5",
        "\u0440\u0441\u0442\u04436",
        "\u0444\u0445\u0446\u04477",
        "\u0448\u0449\u044a\u044b8",
        "\u044c\u044d\u044e\u044f9",
    };

    private static final String[] layoutRuC = new String[] {
        " 0",
        ".,?!'\"-():/\\@1",
        "\u0430\u0431\u0432\u04332",
        "\u0434\u0435\u0451\u0436\u04373",
        "\u0438\u0439\u043a\u043b4",
        "\u043c\u043d\u043e\u043f5",
        "\u0440\u0441\u0442\u04436",
        "\u0444\u0445\u0446\u04477",
        "\u0448\u0449\u044b\u044c8",
        "\u044d\u044e\u044f9",
    };

    /**
     * Regroups entries 5 to 9 so keys 5 and 6 carry three characters each and keys 7, 8 and 9
     * carry four, five and five; entries 0 to 4 match layoutRuA.
     */
    private static final String[] layoutRuD = new String[] {
        " 0",
        ".,?!'\"-():/\\@1",
        "\u0430\u0431\u0432\u04332",
        "\u0434\u0435\u0451\u0436\u04373",
        "\u0438\u0439\u043a\u043b4",
        "\u043c\u043d\u043e5",
        "\u043f\u0440\u04416",
        "\u0442\u0443\u0444\u04457",
        "\u0446\u0447\u0448\u0449\u044a8",
        "\u044b\u044c\u044d\u044e\u044f9",
    };

    /**
     * Same contents as layoutRuD, held as a separate array.
     */
    private static final String[] layoutRuE = new String[] {
        " 0",
        ".,?!'\"-():/\\@1",
        "\u0430\u0431\u0432\u04332",
        "\u0434\u0435\u0451\u0436\u04373",
        "\u0438\u0439\u043a\u043b4",
        "\u043c\u043d\u043e5",
        "\u043f\u0440\u04416",
        "\u0442\u0443\u0444\u04457",
        "\u0446\u0447\u0448\u0449\u044a8",
        "\u044b\u044c\u044d\u044e\u044f9",
    };

    /**
     * -1 marks detection as not yet run; detectPlatform returns only ids 0 to 11, so once set this
     * cache is never recomputed.
     */
    private static int platformId = -1;
    /**
     * Both codes stay at -1 until applyPlatform handles an id from 0 to 11.
     */
    private static int leftSoftKey = -1;
    private static int rightSoftKey = -1;

    /**
     * The getters only test this for null to decide whether loading has happened; id 11 and ids
     * outside 0 to 11 leave it null.
     */
    private static String[] activeLayout = null;

    /**
     * Loads on demand while activeLayout is null, so the code returned reflects the detected
     * platform instead of the initial -1; the first call of either getter sets both codes at once.
     */
    public static int getLeftSoftKey(){
        if( null == activeLayout ) {
            loadLayout();
        }
        return leftSoftKey;
    }

    public static int getRightSoftKey(){
        if( null == activeLayout ) {
            loadLayout();
        }
        return rightSoftKey;
    }

    private static void loadLayout() {
        int id = detectPlatformId();
        applyPlatform(id);
    }

    private static int detectPlatformId() {
        if(-1 == MultiTapKeys.platformId) {
            MultiTapKeys.platformId = detectPlatform();
        }
        return MultiTapKeys.platformId;
    }

    /**
     * Each numbered case sets activeLayout and both soft-key codes, then returns. Several ids
     * share values: layoutRuA serves 2, 7, 9 and 10, layoutRuB serves 0, 1 and 6, layoutRuE serves
     * 5 and 8, and ids 0 and 6 yield exactly the same layout and codes.
     */
    private static void applyPlatform(int platformId) {
        
        switch(platformId) {
            case 0:  // No known platform detected
            {
                MultiTapKeys.activeLayout = MultiTapKeys.layoutRuB;
                MultiTapKeys.leftSoftKey = -8;
                MultiTapKeys.rightSoftKey = -8;
                return;
            }
            case 1: // Nokia
            {
                MultiTapKeys.activeLayout = MultiTapKeys.layoutRuB;
                MultiTapKeys.leftSoftKey = -8;
                MultiTapKeys.rightSoftKey = 8;
                return;
            }
            case 2: // Sony Ericsson
            {
                MultiTapKeys.activeLayout = MultiTapKeys.layoutRuA;
                MultiTapKeys.leftSoftKey = -11;
                MultiTapKeys.rightSoftKey = -8;
                return;
            }
            case 3: // Motorola
            {
                MultiTapKeys.activeLayout = MultiTapKeys.layoutRuC;
                // The same code is stored for both soft keys here and in cases 4 and 5.
                MultiTapKeys.leftSoftKey = 1234567;
                MultiTapKeys.rightSoftKey = 1234567;
                return;
            }
            case 4: // BenQ
            {
                MultiTapKeys.activeLayout = MultiTapKeys.layoutRuD;
                MultiTapKeys.leftSoftKey = 1234567;
                MultiTapKeys.rightSoftKey = 1234567;
                return;
            }
            case 5: // Siemens
            {
                MultiTapKeys.activeLayout = MultiTapKeys.layoutRuE;
                MultiTapKeys.leftSoftKey = 1234567;
                MultiTapKeys.rightSoftKey = 1234567;
                return;
            }
            case 6: // Samsung
            {
                MultiTapKeys.activeLayout = MultiTapKeys.layoutRuB;
                MultiTapKeys.leftSoftKey = -8;
                MultiTapKeys.rightSoftKey = -8;

                return;
            }
            case 7: // Devices with the mmpp API
            {                
                MultiTapKeys.activeLayout = MultiTapKeys.layoutRuA;
                MultiTapKeys.leftSoftKey = -16;
                MultiTapKeys.rightSoftKey = -16;

                return;
            }
            case 8: // Sagem
            {      
                MultiTapKeys.activeLayout = MultiTapKeys.layoutRuE;
                MultiTapKeys.leftSoftKey = -8;
                MultiTapKeys.rightSoftKey = -8;
                return;
            }
            case 9: // "intent JTE" platform
            {
                MultiTapKeys.activeLayout = MultiTapKeys.layoutRuA;
                MultiTapKeys.leftSoftKey = 8;
                MultiTapKeys.rightSoftKey = 8;
                return;
            }
            case 10: // "Jbed-FastDAC" platform
            {                
                MultiTapKeys.activeLayout = MultiTapKeys.layoutRuA;
                MultiTapKeys.leftSoftKey = -8;
                MultiTapKeys.rightSoftKey = -8;
                return;
            }
            // Only the key codes are set, so activeLayout stays null and each later getter call
            // runs loadLayout again; because platformId is cached, the repeat just rewrites the
            // same two codes.
            case 11: // RIM; no layout is selected
            {
                MultiTapKeys.leftSoftKey = -8;
                MultiTapKeys.rightSoftKey = -8;                
                return;
            }
            // Leaves every field untouched; detectPlatformId never reaches this case, since
            // detectPlatform returns only 0 to 11.
            default:
            {
                return;
            }            
        }
        
    }

    /**
     * Resolves an id in two stages. First come text tests on the microedition.platform system
     * property, checked in a fixed order so the first matching branch wins. If none match, a chain
     * of class-loading probes follows. For example, a property containing both a name tested near
     * the top and the digits 55 resolves to the earlier id.
     */
    private static int detectPlatform(){
        int platform;
        String mp = System.getProperty("microedition.platform");
        // A missing property is treated as the empty string so the tests below run without a null
        // check; none of them match it, so detection falls through to the class probes.
        if(null == mp) {
            mp = "";
        }

        // indexOf matches anywhere in the value, while the startsWith tests further down match
        // only at its start, so a name buried inside a longer value passes the first kind of test
        // but not the second.
        if((mp.indexOf("Nokia") != -1) || (mp.indexOf("NOKIA") != -1)) {
            platform = 1;            
        } else if((mp.indexOf("Sony") != -1) || (mp.indexOf("SONY") != -1)) {
            platform = 2;            
        } else if(mp.startsWith("MOTOROLA") || mp.startsWith("Motorola")) {
            platform = 3;            
        } else if(mp.startsWith("BENQ") || mp.startsWith("Benq")) {
            platform = 4;            
        } else if((mp.indexOf("65") != -1) || (mp.indexOf("55") != -1) || (mp.indexOf("75") != -1) && (mp.indexOf("K75") == -1)) {
            platform = 5;            
        } else if((mp.indexOf("SAGEM") != -1) || (mp.indexOf("sagem") != -1)) {
            platform = 8;            
        } else if((mp.indexOf("intent JTE") != -1)) {
            platform = 9;            
        } else if((mp.indexOf("Jbed-FastDAC") != -1)) {
            platform = 10;            
        } else if(mp.startsWith("RIM")) {
            platform = 11;           
        }  else {
            // Each probe asks Class.forName for a vendor-specific class; the first one that loads
            // fixes the id, and any Throwable, including errors for a missing class, moves on to
            // the probe nested in its catch.
            try {
                Class.forName("com.nokia.mid.ui.DirectUtils");
                platform = 1;               
            } catch(Throwable th) {
                try {
                    Class.forName("com.motorola.multimedia.Vibrator");
                    platform = 3;                   
                } catch(Throwable ex) {
                    try {
                        Class.forName("com.motorola.phonebooPhoneBookRecord");
                        platform = 3;                        
                    } catch(Throwable exc) {
                        try {
                            Class.forName("com.motorola.graphics.j3d.Effect3D");
                            platform = 3;                            
                        } catch(Throwable excep) {
                            try {
                                Class.forName("com.motorola.multimedia.Lighting");
                                platform = 3;                               
                            } catch(Throwable except) {
                                try {
                                    Class.forName("com.motorola.multimedia.FunLight");
                                    platform = 3;                                
                                } catch(Throwable excepti) {
                                    try {
                                        Class.forName("com.siemens.mp.game.Light");
                                        platform = 5;                                        
                                    } catch(Throwable ex7) {
                                        try {
                                            Class.forName("com.siemens.mp.io.File");
                                            platform = 5;                                           
                                        } catch(Throwable ex8) {
                                            try {
                                                Class.forName("com.samsung.util.AudioClip");
                                                platform = 6;                                                
                                            } catch(Throwable ex9) {
                                                try {
                                                    Class.forName("com.samsung.util.Vibration");
                                                    platform = 6;                                                    
                                                } catch(Throwable ex10) {
                                                    try {
                                                        Class.forName("mmpp.media.MediaPlayer");
                                                        platform = 7;                                                        
                                                    } catch(Throwable ex11) {
                                                        try {
                                                            Class.forName("mmpp.phone.Phone");
                                                            platform = 7;                                                            
                                                        } catch(Throwable ex12) {
                                                            try {
                                                                Class.forName("mmpp.lang.MathFP");
                                                                platform = 7;                                                                
                                                            } catch(Throwable ex13) {
                                                                try {
                                                                    Class.forName("mmpp.media.BackLight");
                                                                    platform = 7;                                                                    
                                                                } catch(Throwable ex14) {
                                                                    // No probe succeeded, so id 0 applies, which
                                                                    // applyPlatform maps to layoutRuB and -8 for both
                                                                    // keys.
                                                                    platform = 0;                                                                    
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        return platform;
    }
}
