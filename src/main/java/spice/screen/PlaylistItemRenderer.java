package spice.screen;

/**
 * A list item renderer that shows an entry's label with a bullet icon, or a
 * "Previous.." / "Next.." paging entry at the end of the list.
 */
final class PlaylistItemRenderer extends unnamed.Container implements unnamed.CellRenderer {
	private final PlaylistScreen owner;

	private unnamed.StringItem titleLabel;

	private unnamed.StringItem blankField;

	/**
	 * Creates a new PlaylistItemRenderer.
	 */
	public PlaylistItemRenderer(PlaylistScreen parent) {
		owner = parent;

		titleLabel = new unnamed.StringItem("");
		blankField = new unnamed.StringItem("");

		a(new unnamed.DialogLayout());
		unnamed.Container cellPanel = new unnamed.Container(new unnamed.BoxLayout(2));

		titleLabel.b_5().c(0);
		cellPanel.c(titleLabel);

		a("Center", cellPanel);
	}

	public final unnamed.Component getEmptyView() {
		return blankField;
	}

	public final unnamed.Component getView(Object item, int index, boolean focused) {
		CategoryItem categoryItem = (CategoryItem) item;

		try {
			if (focused) {

				titleLabel.a_11().a((unnamed.Image) null);
				titleLabel.a_11().a((byte) 1);
				titleLabel.a_11().b(unnamed.AppConfig.whiteColor);
				titleLabel.a_11().a(owner.style);
			} else {

				titleLabel.a_11().a((unnamed.Image) null);
				titleLabel.a_11().a((byte) 1);
				titleLabel.a_11().b(unnamed.AppConfig.accentColor);
				titleLabel.a_11().a(owner.style);
			}
		} catch (Exception e) {
		}

		// the last entries become paging entries depending on the owner's mode
		if (index == owner.getSongCount() - 2 && owner.mode == 3) {
			try {
				if (focused) {
					titleLabel.a_11().a((unnamed.Image) null);
					titleLabel.a_11().a((byte) 1);
					titleLabel.a_11().b(unnamed.AppConfig.whiteColor);
				} else {

					titleLabel.a_11().a((unnamed.Image) null);
					titleLabel.a_11().a((byte) 1);
					titleLabel.a_11().b(unnamed.AppConfig.accentColor);
				}
			} catch (Exception e) {
			}
			titleLabel.a("Previous..");
			titleLabel.a((unnamed.Image) null);
			titleLabel.j(1);

		}

		else if (index == owner.getSongCount() - 1 && owner.mode == 3) {
			try {
				if (focused) {
					titleLabel.a_11().a((unnamed.Image) null);
					titleLabel.a_11().a((byte) 1);
					titleLabel.a_11().b(unnamed.AppConfig.whiteColor);
				} else {

					titleLabel.a_11().a((unnamed.Image) null);
					titleLabel.a_11().a((byte) 1);
					titleLabel.a_11().b(unnamed.AppConfig.accentColor);
				}
			} catch (Exception e) {
			}
			titleLabel.a("Next..");
			titleLabel.a((unnamed.Image) null);
			titleLabel.j(1);

		}

		else if (index == owner.getSongCount() - 1 && owner.mode == 2) {
			try {
				if (focused) {
					titleLabel.a_11().a((unnamed.Image) null);
					titleLabel.a_11().a((byte) 1);
					titleLabel.a_11().b(unnamed.AppConfig.whiteColor);
				} else {

					titleLabel.a_11().a((unnamed.Image) null);
					titleLabel.a_11().a((byte) 1);
					titleLabel.a_11().b(unnamed.AppConfig.accentColor);
				}
			} catch (Exception e) {
			}
			titleLabel.a("Previous..");
			titleLabel.a((unnamed.Image) null);
			titleLabel.j(1);

		}

		else if (index == owner.getSongCount() - 1 && owner.mode == 1) {
			try {
				if (focused) {
					titleLabel.a_11().a((unnamed.Image) null);
					titleLabel.a_11().a((byte) 1);
					titleLabel.a_11().b(unnamed.AppConfig.whiteColor);
				} else {

					titleLabel.a_11().a((unnamed.Image) null);
					titleLabel.a_11().a((byte) 1);
					titleLabel.a_11().b(unnamed.AppConfig.accentColor);
				}
			} catch (Exception e) {
			}
			titleLabel.a("Next..");
			titleLabel.a((unnamed.Image) null);
			titleLabel.j(1);

		}


		else if (index == owner.getSongCount() - 1 && owner.mode == 4) {
			try {
				if (focused) {
					titleLabel.a_11().a((unnamed.Image) null);
					titleLabel.a_11().a((byte) 1);
					titleLabel.a_11().b(unnamed.AppConfig.whiteColor);
				} else {

					titleLabel.a_11().a((unnamed.Image) null);
					titleLabel.a_11().a((byte) 1);
					titleLabel.a_11().b(unnamed.AppConfig.accentColor);
				}
			} catch (Exception e) {
			}
			titleLabel.a("Previous..");
			titleLabel.a((unnamed.Image) null);
			titleLabel.j(1);

		}



		else if (index == owner.getSongCount() - 2 && owner.mode == 5) {
			try {
				if (focused) {
					titleLabel.a_11().a((unnamed.Image) null);
					titleLabel.a_11().a((byte) 1);
					titleLabel.a_11().b(unnamed.AppConfig.whiteColor);
				} else {

					titleLabel.a_11().a((unnamed.Image) null);
					titleLabel.a_11().a((byte) 1);
					titleLabel.a_11().b(unnamed.AppConfig.accentColor);
				}
			} catch (Exception e) {
			}
			titleLabel.a("Previous..");
			titleLabel.a((unnamed.Image) null);
			titleLabel.j(1);

		}

		else if (index == owner.getSongCount() - 1 && owner.mode == 5) {
			try {
				if (focused) {
					titleLabel.a_11().a((unnamed.Image) null);
					titleLabel.a_11().a((byte) 1);
					titleLabel.a_11().b(unnamed.AppConfig.whiteColor);
				} else {

					titleLabel.a_11().a((unnamed.Image) null);
					titleLabel.a_11().a((byte) 1);
					titleLabel.a_11().b(unnamed.AppConfig.accentColor);
				}
			} catch (Exception e) {
			}
			titleLabel.a("Next..");
			titleLabel.a((unnamed.Image) null);
			titleLabel.j(1);

		}



		else {


			titleLabel.a(categoryItem.getLabel());

			try {
				if (focused) {
					titleLabel.a(owner.getBulletRed());
					titleLabel.a_11().a((unnamed.Image) null);
					titleLabel.a_11().a((byte) 1);
					titleLabel.a_11().b(unnamed.AppConfig.whiteColor);
				} else {
					titleLabel.a(owner.getBulletBlue());

					titleLabel.a_11().a((unnamed.Image) null);
					titleLabel.a_11().a((byte) 1);
					titleLabel.a_11().b(unnamed.AppConfig.accentColor);
				}
			} catch (Exception e) {
			}


			titleLabel.j(1);

		}



		return this;
	}
}
