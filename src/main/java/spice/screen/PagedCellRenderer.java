package spice.screen;

import unnamed.BoxLayout;
import unnamed.CellRenderer;
import unnamed.Component;
import unnamed.Config;
import unnamed.Container;
import unnamed.DialogLayout;
import unnamed.Image;
import unnamed.Label;

final class PagedCellRenderer extends Container implements CellRenderer {

	private final SubcategoryScreen owner;

	private Label label;

	private Label emptyLabel;

	public PagedCellRenderer(SubcategoryScreen owner) {
		this.owner = owner;
		this.label = new Label("");
		this.emptyLabel = new Label("");

		setLayout(new DialogLayout());
		Container panel = new Container(new BoxLayout(2));

		label.getSelectedStyle().setBgColor(0);
		panel.addComponent(label);
		addComponent("Center", panel);

	}

	public final Component getCell(final Object listElement,
			final int listElementIndex, final boolean isFocused) {

		LabelEntry name = (LabelEntry) listElement;
		final int item = listElementIndex;

		try {
			if (isFocused) {

				label.getStyle().setBgImage((Image) null);

				label.getStyle().setBgTransparency((byte) 1);
				label.getStyle().setFgColor(Config.FOCUS_TEXT_COLOR);

				label.getStyle().setFont(owner.focusStyle);
			} else {

				label.getStyle().setBgImage((Image) null);

				label.getStyle().setBgTransparency((byte) 1);
				label.getStyle().setFgColor(Config.TEXT_COLOR);
				label.getStyle().setFont(owner.focusStyle);

			}

		} catch (Exception ignore) {
		}

		if (item == SubcategoryScreen.getItemCount(owner) - 2
				&& SubcategoryScreen.getType(owner) == 3) {
			try {
				if (isFocused) {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.getStyle().setFgColor(Config.FOCUS_TEXT_COLOR);
				} else {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.getStyle().setFgColor(Config.TEXT_COLOR);

				}
			} catch (Exception ignore) {
			}

			label.setText("Previous..");
			label.setIcon((Image) null);
			label.setAlignment(1);

		} else if (item == SubcategoryScreen.getItemCount(owner) - 1
				&& SubcategoryScreen.getType(owner) == 3) {

			try {
				if (isFocused) {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.getStyle().setFgColor(Config.FOCUS_TEXT_COLOR);
				} else {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.getStyle().setFgColor(Config.TEXT_COLOR);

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
					label.getStyle().setFgColor(Config.FOCUS_TEXT_COLOR);
				} else {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.getStyle().setFgColor(Config.TEXT_COLOR);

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
					label.getStyle().setFgColor(Config.FOCUS_TEXT_COLOR);
				} else {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.getStyle().setFgColor(Config.TEXT_COLOR);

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
					label.getStyle().setFgColor(Config.FOCUS_TEXT_COLOR);
				} else {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.getStyle().setFgColor(Config.TEXT_COLOR);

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
					label.getStyle().setFgColor(Config.FOCUS_TEXT_COLOR);
				} else {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.getStyle().setFgColor(Config.TEXT_COLOR);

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
					label.getStyle().setFgColor(Config.FOCUS_TEXT_COLOR);
				} else {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.getStyle().setFgColor(Config.TEXT_COLOR);

				}
			} catch (Exception ignore) {
			}

			label.setText("Next..");
			label.setIcon((Image) null);
			label.setAlignment(1);

		}

		else {

			label.setText(name.getLabel());
			try {
				if (isFocused) {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.setIcon(SubcategoryScreen.getRedBullet(owner));
					label.getStyle().setFgColor(Config.FOCUS_TEXT_COLOR);
				} else {

					label.getStyle().setBgImage((Image) null);

					label.getStyle().setBgTransparency((byte) 1);
					label.setIcon(SubcategoryScreen.getBlueBullet(owner));
					label.getStyle().setFgColor(Config.TEXT_COLOR);

				}
			} catch (Exception ignore) {
			}

			label.setAlignment(1);

		}

		return this;
	}

	public final Component getEmptyCell() {
		return emptyLabel;
	}

}
