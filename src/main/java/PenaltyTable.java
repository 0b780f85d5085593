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
        "08.23", "", "", "", "", "",
        "", "", "", "", "", "", "",
        "", "", "", "", "\t", "", "\n", "",
        "", "", "\f", "", "\r", "", "", "",
        "", "", "", "", "", "", "",
        "", "", "12.6", "", "", "", "", "",
        "", "", "", "", "", "", "",
        "", "", "", "", "", "", "",
        "", "", "", "", "", " ", "", "!",
        "", "\"", "", "#", "", "$", "", "%", "12.12",
        "&", "", "'", "", "(", "", ")", "", "*",
        "", "+", "", ",", "", "-", "", ".",
        "", "/", "", "0", "12.16", "1", "", "2", "",
        "3", "12.18", "4", "", "5", "", "6", "", "7",
        "", "8", "12.20", "9", "", ":", "", ";",
        "", "<", "", "=", "", ">", "", "?",
        "", "@", "12.22", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "12.28",
        "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "",
        "", "", "12.32", "", "12.33", "", "12.34", "", "12.35", "", "12.36(1)", "[",
        "", "\\", "", "]", "19.22", "^", "", "_"
    };

    public static String descriptions[] = 
    {
        "",
        "",
        "Выезд на полосу встречного движения",
        "/0", "Нарушение знаков и разметки",
        "-./01", "Нарушение правил стоянки и остановки",
        "5678", "Не пристегн. ремни безопасности",
        "", 
        "Не пропустил пешеходов",
        "4",
        "Неуплата штрафа в срок",
        "_",
        "", "[",
        "Превышение скорости",
        "", "Причинение вреда здоровью",
        "",
        "Проезд на запрещающий сигнал светофора",
        "&",
        "Скрытие с места ДТП",
        ""        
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
		
		if (signIndex < 9) return loadSignFromFile("", signIndex - 0);
		if (signIndex < 18) return loadSignFromFile("", signIndex - 9);
		if (signIndex < 27) return loadSignFromFile("", signIndex - 18);
		if (signIndex < 36) return loadSignFromFile("", signIndex - 27);
		if (signIndex < 45) return loadSignFromFile("", signIndex - 36);
		if (signIndex < 54) return loadSignFromFile("", signIndex - 45);
		if (signIndex < 63) return loadSignFromFile("", signIndex - 54);
		if (signIndex < 72) return loadSignFromFile("", signIndex - 63);
		if (signIndex < 81) return loadSignFromFile("", signIndex - 72);
		if (signIndex < 90) return loadSignFromFile("", signIndex - 81);
		if (signIndex < 95) return loadSignFromFile("", signIndex - 90);
		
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
