/**
 * Shows duty-office details and two groups of phone buttons, and dials the selected number through
 * a tel: platform request. setContacts clears and rebuilds the whole form from the same text
 * widgets, so it can be called again with new data.
 */
public final class ContactsForm extends NavigationScreen {
	private WrappedText valueText=new WrappedText(),
	           dutyPhoneLabel=new WrappedText("Тел. дежурной части ГИБДД:"),
	           trustPhoneLabel=new WrappedText("Тел. доверия:"),
	           hintText=new WrappedText("Для звонка выберите телефон, затем команду \"Позвонить\" в левом углу");
	private static final SoftCommand callCommand=new SoftCommand("Позвонить");
	public ContactsForm(Screen screen) {
		super(screen);
		super.setRightCommand(backCommand);
		this.valueText.setFont(MenuItemRenderer.boldFont);
		this.dutyPhoneLabel.setFont(MenuItemRenderer.smallBoldFont);
		this.trustPhoneLabel.setFont(MenuItemRenderer.smallBoldFont);
		this.hintText.setFont(MenuItemRenderer.smallFont);
	}
	public final void setContacts(String dutyOfficerInfo, String phone, String trustPhone) {
		this.clear();
		this.valueText.setText(dutyOfficerInfo);
		this.append(this.valueText);
		this.append(this.dutyPhoneLabel);
		this.addPhoneButtons(phone);
		this.append(this.trustPhoneLabel);
		this.addPhoneButtons(trustPhone);
		this.append(this.hintText);
		super.show();
	}
	/**
	 * A trailing \r is added so the last segment is also split off; empty segments are skipped, so
	 * "02\r\r123" makes buttons 02 and 123.
	 */
	private void addPhoneButtons(String phones) {
		String rest=phones+'\r';
		int i;
		while((i=rest.indexOf('\r'))>=0) {
			String phone=rest.substring(0,i);
			rest=rest.substring(i+1);
			if(phone.length()>0) {
				this.append(new CommandButton(phone, callCommand));
			}
		}
	}
	public final void handleCommand(SoftCommand cmd) {
		if(cmd==callCommand) {
			Widget w=getItem(this.getSelectedIndex());
			if(w instanceof CommandButton) {
				CommandButton button=(CommandButton)w;
				String phone=button.getText();
				//// Clean phone number:
				StringBuffer dialString=new StringBuffer();
				// Texts longer than three characters get +7, then only digits and + are kept, so
				// "8 (495) 123" dials +78495123 while 02 dials 02.
				if(phone.length()>3) dialString.append("+7");
				for(int i=0;i<phone.length();i++) {
					char ch=phone.charAt(i);
					if((ch>='0'&&ch<='9')||'+'==ch) {
						dialString.append(ch);
					}
				}
				// Only a text of at most three characters with no digit or + leaves this empty; a
				// failing platform request is just printed.
				if(0==dialString.length()) return;
				try {
					AppContext.midlet.platformRequest("tel:"+dialString.toString());
				} catch(Exception any) {
					any.printStackTrace();
				}
			}
			return;
		}
		super.handleCommand(cmd);
	}
}
