/*
 * Renders the rows of a paged subcategory list, reusing one label inside one container for every
 * row. The owner's item count and page type decide which of the last two rows become navigation
 * rows. Type 3 and type 5 show "Previous.." on the second-to-last row and "Next.." on the last.
 * Type 2 and type 4 show "Previous.." on the last row, and type 1 shows "Next.." there. Every
 * other row shows its LabelEntry text with a red bullet when focused or a blue bullet otherwise.
 */
package spice.screen;

import unnamed.BoxLayout;
import unnamed.CellRenderer;
import unnamed.Component;
import unnamed.AppConfig;
import unnamed.Container;
import unnamed.DialogLayout;
import unnamed.Image;
import unnamed.StringItem;

final class PagedCellRenderer extends Container implements CellRenderer {

	/**
	 * Read on every call for the item count, page type, bullet images and row font.
	 */
	private final SubcategoryScreen owner;

	private StringItem label;

	private StringItem emptyLabel;

	public PagedCellRenderer(SubcategoryScreen owner) {
		this.owner = owner;
		this.label = new StringItem("");
		this.emptyLabel = new StringItem("");

		setLayout(new DialogLayout());
		Container panel = new Container(new BoxLayout(2));

		label.getSelectedStyle().setBgColor(0);
		panel.addComponent(label);
		addComponent("Center", panel);

	}

	public final Component getView(final Object listElement,
			final int listElementIndex, final boolean isFocused) {

		// The cast happens for every row, but the text is only used on ordinary rows.
		LabelEntry name = (LabelEntry) listElement;
		final int item = listElementIndex;

		// This first pass is the only place the font is applied, so every row, navigation rows
		// included, gets the owner's font. Any exception is swallowed, and rendering goes on with
		// the previous style.
		try {
			if (isFocused) {

				label.getStyle().setBgImage((Image) null);

				label.getStyle().setBgTransparency((byte) 1);
				label.getStyle().setFgColor(AppConfig.whiteColor);

				label.getStyle().setFont(owner.focusStyle);
			} else {

				label.getStyle().setBgImage((Image) null);

				label.getStyle().setBgTransparency((byte) 1);
				label.getStyle().setFgColor(AppConfig.accentColor);
				label.getStyle().setFont(owner.focusStyle);

			}

		} catch (Exception ignore) {
		}

		// Example: with 10 items and type 3, index 8 becomes "Previous.." and index 9 becomes
		// "Next..". With only 1 item, index 0 matches the last-row test instead and shows
		// "Next..".
		if (item == SubcategoryScreen.getItemCount(owner) - 2
				&& SubcategoryScreen.getType(owner) == 3) {
			try {
				if (isFocused) {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.getStyle().setFgColor(AppConfig.whiteColor);
				} else {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.getStyle().setFgColor(AppConfig.accentColor);

				}
			} catch (Exception ignore) {
			}

			// The icon is cleared because the label is shared, and it would otherwise keep the
			// bullet set while drawing an earlier ordinary row.
			label.setText("Previous..");
			label.setIcon((Image) null);
			label.setAlignment(1);

		} else if (item == SubcategoryScreen.getItemCount(owner) - 1
				&& SubcategoryScreen.getType(owner) == 3) {

			try {
				if (isFocused) {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.getStyle().setFgColor(AppConfig.whiteColor);
				} else {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.getStyle().setFgColor(AppConfig.accentColor);

				}

			} catch (Exception ignore) {
			}

			label.setText("Next..");
			label.setIcon((Image) null);
			label.setAlignment(1);
		}

		else if (item == SubcategoryScreen.getItemCount(owner) - 1
				&& SubcategoryScreen.getType(owner) == 2) {
			try {
				if (isFocused) {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.getStyle().setFgColor(AppConfig.whiteColor);
				} else {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.getStyle().setFgColor(AppConfig.accentColor);

				}
			} catch (Exception ignore) {
			}

			label.setText("Previous..");
			label.setIcon((Image) null);
			label.setAlignment(1);

		} else if (item == SubcategoryScreen.getItemCount(owner) - 1
				&& SubcategoryScreen.getType(owner) == 1) {
			try {
				if (isFocused) {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.getStyle().setFgColor(AppConfig.whiteColor);
				} else {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.getStyle().setFgColor(AppConfig.accentColor);

				}
			} catch (Exception ignore) {
			}

			label.setText("Next..");
			label.setIcon((Image) null);
			label.setAlignment(1);
		}

		else if (item == SubcategoryScreen.getItemCount(owner) - 1
				&& SubcategoryScreen.getType(owner) == 4) {
			try {
				if (isFocused) {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.getStyle().setFgColor(AppConfig.whiteColor);
				} else {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.getStyle().setFgColor(AppConfig.accentColor);

				}
			} catch (Exception ignore) {
			}

			label.setText("Previous..");
			label.setIcon((Image) null);
			label.setAlignment(1);
		}

		else if (item == (SubcategoryScreen.getItemCount(owner) - 2)
				&& SubcategoryScreen.getType(owner) == 5) {
			try {
				if (isFocused) {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.getStyle().setFgColor(AppConfig.whiteColor);
				} else {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.getStyle().setFgColor(AppConfig.accentColor);

				}
			} catch (Exception ignore) {
			}

			label.setText("Previous..");
			label.setIcon((Image) null);
			label.setAlignment(1);

		}

		else if (item == (SubcategoryScreen.getItemCount(owner) - 1)
				&& SubcategoryScreen.getType(owner) == 5) {
			try {
				if (isFocused) {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.getStyle().setFgColor(AppConfig.whiteColor);
				} else {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.getStyle().setFgColor(AppConfig.accentColor);

				}
			} catch (Exception ignore) {
			}

			label.setText("Next..");
			label.setIcon((Image) null);
			label.setAlignment(1);

		}

		else {

			// The text is set before styling, so a styling exception still leaves the right name
			// on the row.
			label.setText(name.getText());
			try {
				if (isFocused) {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.setIcon(SubcategoryScreen.getRedBullet(owner));
					label.getStyle().setFgColor(AppConfig.whiteColor);
				} else {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.setIcon(SubcategoryScreen.getBlueBullet(owner));
					label.getStyle().setFgColor(AppConfig.accentColor);

				}
			} catch (Exception ignore) {
			}

			label.setAlignment(1);

		}

		// One shared component for every row; each call overwrites the previous row's text, icon
		// and colors.
		return this;
	}

	public final Component getEmptyView() {
		return emptyLabel;
	}

}
