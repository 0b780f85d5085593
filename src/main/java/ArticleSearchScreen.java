public final class ArticleSearchScreen extends ListScreen {
	public Screen screen=null;
	public ArticleSearchScreen(Screen fake) {
		super.setRootScreen(fake);
		// Captured by the anonymous entries so chapters open on top of this screen.
		this.screen=this;
		super.setTitle("Найти по КоАП");
		super.setSoftKeyLabels("Выбрать", "Назад");
		// codes holds pairs: a name, then a string whose first char's code is the chapter index
		// plus one. For example, code 3 gives index 2.
		for(int i=0;i<PenaltyTable.codes.length;i+=2) {
			final String penaltyName=PenaltyTable.codes[i];
			final int chapterIndex=(PenaltyTable.codes[i+1].charAt(0)-1);
			super.addItem(new MenuAction() {
				public String name=null;
				public int index=0;
				{
					this.name=penaltyName;
					this.index=chapterIndex;
				}
				public final String getTitle() {
					return "ст. "+this.name;
				}
				public final void execute() {
					new FinesScreen(screen).open(this.index);
				}
			});
		}
	}
}
