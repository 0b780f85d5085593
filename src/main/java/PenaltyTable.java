import java.io.DataInputStream;
import java.io.IOException;

/**
 * Таблица штрафов
 */
public final class PenaltyTable
{
    /**
     * Таблица значения кода нарушения
     */
    public static String codes[] = 
    { 
        "08.23", "\u0001", "12.1", "\u0002", "12.1", "\u0003",
        "12.2 ч.1", "\u0004", "12.2 ч.2", "\u0005", "12.2 ч.3", "\u0006", "12.2 ч.4",
        "\u0007", "12.3 ч.1", "\u0008", "12.3 ч.1", "\t", "12.3 ч.2", "\n", "12.4 ч.1",
        "\u000b", "12.4 ч.2", "\f", "12.4 ч.3", "\r", "12.5 ч.1", "\u000e", "12.5 ч.1",
        "\u000f", "12.5 ч.2", "\u0010", "12.5 ч.3", "\u0011", "12.5 ч.4", "\u0012",
        "12.5 ч.5", "\u0013", "12.6", "\u0014", "12.7 ч.1", "\u0015", "12.7 ч.2", "\u0016",
        "12.7 ч.3", "\u0017", "12.8 ч.1", "\u0018", "12.8 ч.2", "\u0019", "12.8 ч.3",
        "\u001a", "12.9 ч.1", "\u001b", "12.9 ч.2", "\u001c", "12.9 ч.3", "\u001d",
        "12.9 ч.4", "\u001e", "12.10 ч.1", "\u001f", "12.10 ч.1", " ", "12.10 ч.2", "!",
        "12.10 ч.3", "\"", "12.11 ч.1", "#", "12.11 ч.2", "$", "12.11 ч.3", "%", "12.12",
        "&", "12.13 ч.1", "'", "12.13 ч.2", "(", "12.14 ч.1", ")", "12.14 ч.1.1", "*",
        "12.14 ч.2", "+", "12.14 ч.3", ",", "12.15 ч.1", "-", "12.15 ч.2", ".",
        "12.15 ч.3", "/", "12.15 ч.4", "0", "12.16", "1", "12.17 ч.1", "2", "12.17 ч.2",
        "3", "12.18", "4", "12.19 ч.1", "5", "12.19 ч.2", "6", "12.19 ч.3", "7",
        "12.19 ч.4", "8", "12.20", "9", "12.21 ч.1", ":", "12.21 ч.1", ";",
        "12.21 ч.2", "<", "12.21(1) ч.1", "=", "12.21(1) ч.2", ">", "12.21(2) ч.1", "?",
        "12.21(2) ч.2", "@", "12.22", "\u0041", "12.23", "\u0042", "12.24 ч.1", "\u0043", "12.24 ч.2",
        "\u0044", "12.25 ч.1", "\u0045", "12.25 ч.2", "\u0046", "12.25 ч.3", "\u0047", "12.26 ч.1", "\u0048",
        "12.26 ч.2", "\u0049", "12.27 ч.1", "\u004a", "12.27 ч.2", "\u004b", "12.27 ч.3", "\u004c", "12.28",
        "\u004d", "12.29 ч.1", "\u004e", "12.29 ч.2", "\u004f", "12.29 ч.3", "\u0050", "12.30 ч.1", "\u0051",
        "12.30 ч.2", "\u0052", "12.31 ч.1", "\u0053", "12.31 ч.1", "\u0054", "12.31 ч.2", "\u0055",
        "12.31 ч.3", "\u0056", "12.32", "\u0057", "12.33", "\u0058", "12.34", "\u0059", "12.35", "\u005a", "12.36(1)", "[",
        "12.37 ч.1", "\\", "12.37 ч.2", "]", "19.22", "^", "20.25", "_"
    };

    public static String descriptions[] = 
    {
        "Вождение в состоянии опьянения",
        "\u0018\u0019\u001a\u0048\u0049",
        "Выезд на полосу встречного движения",
        "/0", "Нарушение знаков и разметки",
        "-./01", "Нарушение правил стоянки и остановки",
        "5678", "Не пристегн. ремни безопасности",
        "\u0014", 
        "Не пропустил пешеходов",
        "4",
        "Неуплата штрафа в срок",
        "_",
        "Пользование телефоном за рулем", "[",
        "Превышение скорости",
        "\u001b\u001c\u001d\u001e", "Причинение вреда здоровью",
        "\u0043\u0044",
        "Проезд на запрещающий сигнал светофора",
        "&",
        "Скрытие с места ДТП",
        "\u004b"        
    };
    
    /**
     * Сообщения о мерах наказания
     */
    private final static Notice PENALTY_WARNING = 
        new Notice( "Возможно вынесение предупреждения", 0x468046 ),
    PENALTY_SUSPENSION = 
        new Notice( "Отстранение от управления ТС", 0x7130D1 ),
    PENALTY_BAN_WITH_PLATES =
        new Notice( "С 01.07.2008 - запрещение экспл. ТС со снятием гос. рег. знаков", 0x9B1B26 ),
    PENALTY_BAN =
        new Notice( "Запрещение экспл. ТС со снятием гос. рег. знаков", 0x9B1B26 ),
    PENALTY_DETENTION =
        new Notice( "Задержание ТС", 0x9B1B26 ),
    PENALTY_LICENSE_SEIZURE = 
        new Notice( "Изъятие ВУ", 0x7130D1 ),
    PENALTY_MEDICAL_REFERRAL =
        new Notice( "Направление на мед. освидетельствование", 0x7130D1 );

    public PenaltyTable()
    {
    }

    /**
     * Получить сообщение о мере наказания по ее коду
     */
    public static Notice penaltyFor( char key )
    {   
        switch( key )
        {
        case 'b':
            return PENALTY_WARNING;                
        case 'c':
            return PENALTY_SUSPENSION;                
        case 'd':
            return PENALTY_BAN_WITH_PLATES;                
        case 'e':
            return PENALTY_BAN;                
        case 'f':
            return PENALTY_DETENTION;                
        case 'g':
            return PENALTY_LICENSE_SEIZURE;                
        case 'h':
            return PENALTY_MEDICAL_REFERRAL;
        }   
        return null;
    }

	public static SignEntry loadSign(int signIndex)
	{
		if (signIndex < 0 || signIndex >= 95) throw new IndexOutOfBoundsException();
		
		if (signIndex < 9) return loadSignFromFile("fines0", signIndex - 0);
		if (signIndex < 18) return loadSignFromFile("fines1", signIndex - 9);
		if (signIndex < 27) return loadSignFromFile("fines2", signIndex - 18);
		if (signIndex < 36) return loadSignFromFile("fines3", signIndex - 27);
		if (signIndex < 45) return loadSignFromFile("fines4", signIndex - 36);
		if (signIndex < 54) return loadSignFromFile("fines5", signIndex - 45);
		if (signIndex < 63) return loadSignFromFile("fines6", signIndex - 54);
		if (signIndex < 72) return loadSignFromFile("fines7", signIndex - 63);
		if (signIndex < 81) return loadSignFromFile("fines8", signIndex - 72);
		if (signIndex < 90) return loadSignFromFile("fines9", signIndex - 81);
		if (signIndex < 95) return loadSignFromFile("fines10", signIndex - 90);
		
		return null;
	}
    
	private static SignEntry loadSignFromFile(String fname, int index)
	{
		try
		{
			// Конструируем знак
			SignEntry sign = new SignEntry();
			
			// Пропускаем в ресурсном файле index записей (разделитель 0xB0 0x02)
			DataInputStream in = new DataInputStream(sign.getClass().getResourceAsStream("/" + fname));
			for (int fCount = 0; fCount < index;)
			{
				if ((0xB0 == in.read()) && (0x02 == in.read())) fCount++;
			}
			
			// Читаем по порядку поля знака
			sign.caption = readSignText(in);
			sign.number = readSignText(in);
			sign.section = readSignText(in);
			sign.body = readSignText(in);
			sign.note = readSignText(in);
			
			in.close();
			
			return sign;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		return null;
	}
	
	private static String readSignText(DataInputStream in) throws IOException
	{
		StringBuffer sb = new StringBuffer();
		int ch;
		
		while (true)
		{
			ch = in.read();
			
			if (0xB0 != ch)
			{
				sb.append((char) ((ch < 192) ? ch : ch + 848));
				continue;
			}
			
			ch = in.read();
			if (0x03 != ch) break;
			
			sb.append((char) 0x0400);
		}
		
		return sb.toString();
	}
}
