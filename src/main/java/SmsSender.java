import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class 
    SmsSender implements Runnable 
{
    private String phoneNumber;
    private String messageText;
    private String extraInfo = null;
    
    public SmsSender(String addr, String msg, 
    				String extra)
    {
        phoneNumber = addr;
        messageText = msg;
        extraInfo = extra;
    }

    public SmsSender(String addr, String msg)
    {
    	this(addr,msg,null);
    }

    public final void send()
    {
        Thread thread = new Thread(this);
        thread.start();
    }
    
    public void run()
    {
        Alert dlg = null;
        MessageConnection conn = null;
        try
        {
            conn = (MessageConnection)Connector.open("sms://" + 
				phoneNumber);
            TextMessage message = 
			    (TextMessage)conn.newMessage("text");
            message.setPayloadText(
								messageText);
            conn.send(message);
            String str = 
					"Смс успешно отправлена";
			// Optional extra text is appended after a period to the success message.
			if (null != extraInfo)
				str += ". " + extraInfo;
			//вызываем callback
			onSent();
            dlg = new Alert("Смс отправлена!",
                    str, null, AlertType.INFO);
        }
        catch(Exception ex)
        {
			//вызываем callback
			onFailed();
			dlg = new Alert(
				"Смс не отправлена!",
				"Не удалось отправить смс",
							null, AlertType.ERROR);
        }
        finally
        {
            // The connection is closed on both paths, and errors while closing are ignored.
            try
            {
                if (null != conn)
                    conn.close();
            }
            catch(Exception ex) {}
        }
        dlg.setTimeout(10000);
        Display disp = AppContext.getDisplay();
        // The alert returns to the displayable that was current before it when it times out or is
        // dismissed.
        disp.setCurrent(dlg,disp.getCurrent());
    }

	public void onSent() {}
	public void onFailed(){}
}
