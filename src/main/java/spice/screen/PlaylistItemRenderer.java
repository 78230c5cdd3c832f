/*
 * Draws each row of a list by setting up one shared label and returning the same container for
 * every row. Because of that, each call must set text, icon, colour and alignment afresh. The
 * colour depends on focus, the font comes from the owner's style, and the owner's mode and
 * getSongCount decide whether the last one or two rows become paging entries instead of item
 * labels. Exceptions from style calls are swallowed, so a styling failure still yields a row.
 */
package spice.screen;

/**
 * A list item renderer that shows an entry's label with a bullet icon, or a
 * "Previous.." / "Next.." paging entry at the end of the list.
 */
final class PlaylistItemRenderer extends unnamed.Container implements unnamed.CellRenderer {
	/**
	 * Supplies the font, mode, row count and bullet icons. It is read on every getView call rather
	 * than cached.
	 */
	private final PlaylistScreen owner;

	private unnamed.StringItem titleLabel;

	/**
	 * Returned by getEmptyView; it is never restyled.
	 */
	private unnamed.StringItem blankField;

	/**
	 * Creates a new PlaylistItemRenderer.
	 */
	public PlaylistItemRenderer(PlaylistScreen parent) {
		owner = parent;

		titleLabel = new unnamed.StringItem("");
		blankField = new unnamed.StringItem("");

		setLayout(new unnamed.DialogLayout());
		// Vertical box holding the title label, placed in the centre of this container.
		unnamed.Container cellPanel = new unnamed.Container(new unnamed.BoxLayout(2));

		titleLabel.getSelectedStyle().setBgTransparency(0);
		cellPanel.addComponent(titleLabel);

		addComponent("Center", cellPanel);
	}

	public final unnamed.Component getEmptyView() {
		return blankField;
	}

	public final unnamed.Component getView(Object item, int index, boolean focused) {
		// The item must be a CategoryItem or the cast throws, although its label is used only on
		// ordinary rows.
		CategoryItem categoryItem = (CategoryItem) item;

		try {
			// Base colours and the owner's font are applied before the row type is known. The
			// paging branches below set the colours again but rely on this step for the font.
			if (focused) {

				titleLabel.getStyle().setBgImage(null);
				titleLabel.getStyle().setBgTransparency((byte) 1);
				titleLabel.getStyle().setFgColor(unnamed.AppConfig.whiteColor);
				titleLabel.getStyle().setFont(owner.style);
			} else {

				titleLabel.getStyle().setBgImage(null);
				titleLabel.getStyle().setBgTransparency((byte) 1);
				titleLabel.getStyle().setFgColor(unnamed.AppConfig.accentColor);
				titleLabel.getStyle().setFont(owner.style);
			}
		} catch (Exception e) {
		}

		// the last entries become paging entries depending on the owner's mode
		if (index == owner.getSongCount() - 2 && owner.mode == 3) {
			// Mode 3 (and mode 5 further down) turns the second-to-last row into "Previous.." and
			// the last into "Next..". For example, with getSongCount 12 in mode 3, index 10 shows
			// "Previous.." and index 11 shows "Next..".
			try {
				if (focused) {
					titleLabel.getStyle().setBgImage(null);
					titleLabel.getStyle().setBgTransparency((byte) 1);
					titleLabel.getStyle().setFgColor(unnamed.AppConfig.whiteColor);
				} else {

					titleLabel.getStyle().setBgImage(null);
					titleLabel.getStyle().setBgTransparency((byte) 1);
					titleLabel.getStyle().setFgColor(unnamed.AppConfig.accentColor);
				}
			} catch (Exception e) {
			}
			titleLabel.setText("Previous..");
			// The icon must be cleared because the label is shared; otherwise a bullet set while
			// drawing an ordinary row would stay on the paging row.
			titleLabel.setIcon(null);
			titleLabel.setAlignment(1);

		}

		else if (index == owner.getSongCount() - 1 && owner.mode == 3) {
			try {
				if (focused) {
					titleLabel.getStyle().setBgImage(null);
					titleLabel.getStyle().setBgTransparency((byte) 1);
					titleLabel.getStyle().setFgColor(unnamed.AppConfig.whiteColor);
				} else {

					titleLabel.getStyle().setBgImage(null);
					titleLabel.getStyle().setBgTransparency((byte) 1);
					titleLabel.getStyle().setFgColor(unnamed.AppConfig.accentColor);
				}
			} catch (Exception e) {
			}
			titleLabel.setText("Next..");
			titleLabel.setIcon(null);
			titleLabel.setAlignment(1);

		}

		else if (index == owner.getSongCount() - 1 && owner.mode == 2) {
			// In mode 2 only the last row becomes a paging entry, and it reads "Previous..".
			try {
				if (focused) {
					titleLabel.getStyle().setBgImage(null);
					titleLabel.getStyle().setBgTransparency((byte) 1);
					titleLabel.getStyle().setFgColor(unnamed.AppConfig.whiteColor);
				} else {

					titleLabel.getStyle().setBgImage(null);
					titleLabel.getStyle().setBgTransparency((byte) 1);
					titleLabel.getStyle().setFgColor(unnamed.AppConfig.accentColor);
				}
			} catch (Exception e) {
			}
			titleLabel.setText("Previous..");
			titleLabel.setIcon(null);
			titleLabel.setAlignment(1);

		}

		else if (index == owner.getSongCount() - 1 && owner.mode == 1) {
			// In mode 1 the last row reads "Next..", with no "Previous.." row.
			try {
				if (focused) {
					titleLabel.getStyle().setBgImage(null);
					titleLabel.getStyle().setBgTransparency((byte) 1);
					titleLabel.getStyle().setFgColor(unnamed.AppConfig.whiteColor);
				} else {

					titleLabel.getStyle().setBgImage(null);
					titleLabel.getStyle().setBgTransparency((byte) 1);
					titleLabel.getStyle().setFgColor(unnamed.AppConfig.accentColor);
				}
			} catch (Exception e) {
			}
			titleLabel.setText("Next..");
			titleLabel.setIcon(null);
			titleLabel.setAlignment(1);

		}


		else if (index == owner.getSongCount() - 1 && owner.mode == 4) {
			// Mode 4 behaves like mode 2: a single "Previous.." entry on the last row.
			try {
				if (focused) {
					titleLabel.getStyle().setBgImage(null);
					titleLabel.getStyle().setBgTransparency((byte) 1);
					titleLabel.getStyle().setFgColor(unnamed.AppConfig.whiteColor);
				} else {

					titleLabel.getStyle().setBgImage(null);
					titleLabel.getStyle().setBgTransparency((byte) 1);
					titleLabel.getStyle().setFgColor(unnamed.AppConfig.accentColor);
				}
			} catch (Exception e) {
			}
			titleLabel.setText("Previous..");
			titleLabel.setIcon(null);
			titleLabel.setAlignment(1);

		}



		else if (index == owner.getSongCount() - 2 && owner.mode == 5) {
			// Mode 5 pairs "Previous.." and "Next.." on the last two rows, the same way mode 3
			// does.
			try {
				if (focused) {
					titleLabel.getStyle().setBgImage(null);
					titleLabel.getStyle().setBgTransparency((byte) 1);
					titleLabel.getStyle().setFgColor(unnamed.AppConfig.whiteColor);
				} else {

					titleLabel.getStyle().setBgImage(null);
					titleLabel.getStyle().setBgTransparency((byte) 1);
					titleLabel.getStyle().setFgColor(unnamed.AppConfig.accentColor);
				}
			} catch (Exception e) {
			}
			titleLabel.setText("Previous..");
			titleLabel.setIcon(null);
			titleLabel.setAlignment(1);

		}

		else if (index == owner.getSongCount() - 1 && owner.mode == 5) {
			try {
				if (focused) {
					titleLabel.getStyle().setBgImage(null);
					titleLabel.getStyle().setBgTransparency((byte) 1);
					titleLabel.getStyle().setFgColor(unnamed.AppConfig.whiteColor);
				} else {

					titleLabel.getStyle().setBgImage(null);
					titleLabel.getStyle().setBgTransparency((byte) 1);
					titleLabel.getStyle().setFgColor(unnamed.AppConfig.accentColor);
				}
			} catch (Exception e) {
			}
			titleLabel.setText("Next..");
			titleLabel.setIcon(null);
			titleLabel.setAlignment(1);

		}



		else {


			// Ordinary rows, and every row when the mode is none of 1 to 5, show the item's own
			// label.
			titleLabel.setText(categoryItem.getLabel());

			try {
				if (focused) {
					// A focused row gets the getBulletRed icon; an unfocused row gets
					// getBulletBlue. Both are fetched from the owner on each call.
					titleLabel.setIcon(owner.getBulletRed());
					titleLabel.getStyle().setBgImage(null);
					titleLabel.getStyle().setBgTransparency((byte) 1);
					titleLabel.getStyle().setFgColor(unnamed.AppConfig.whiteColor);
				} else {
					titleLabel.setIcon(owner.getBulletBlue());

					titleLabel.getStyle().setBgImage(null);
					titleLabel.getStyle().setBgTransparency((byte) 1);
					titleLabel.getStyle().setFgColor(unnamed.AppConfig.accentColor);
				}
			} catch (Exception e) {
			}


			titleLabel.setAlignment(1);

		}



		// The same container instance is returned for every index.
		return this;
	}
}
