/**
 * Lists one entry per article in PenaltyTable.codes, read as name and chapter pairs; choosing an
 * entry opens a FinesScreen at that chapter.
 */
public final class ArticleSearchScreen extends ListScreen {
	public ArticleSearchScreen(Screen root) {
		super.setRootScreen(root);
		super.setTitle("Найти по КоАП");
		super.setSoftKeyLabels("Выбрать", "Назад");
		for(int i=0;i<PenaltyTable.codes.length;i+=2) {
			final String penaltyName=PenaltyTable.codes[i];
			// The chapter index is the numeric value of the pair's first character minus one.
			final int chapterIndex=(PenaltyTable.codes[i+1].charAt(0)-1);
			super.addItem(new MenuAction() {
				public final String getTitle() {
					return "ст. "+penaltyName;
				}
				public final void execute() {
					// Chapters open on top of this screen.
					new FinesScreen(ArticleSearchScreen.this).open(chapterIndex);
				}
			});
		}
	}
}
