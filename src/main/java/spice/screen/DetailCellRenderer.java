package spice.screen;

import unnamed.BoxLayout;
import unnamed.CellRenderer;
import unnamed.Component;
import unnamed.Config;
import unnamed.Container;
import unnamed.DialogLayout;
import unnamed.Image;
import unnamed.Label;

final class DetailCellRenderer extends Container implements CellRenderer {

	private final SongListController  owner;

	private Label label;

	private Label emptyLabel;

	public DetailCellRenderer(final SongListController owner) {
		this.owner = owner;
		this.label = new Label("");
		this.emptyLabel = new Label("");
		setLayout(new DialogLayout());
		final Container panel = new Container(new BoxLayout(2));

		label.getSelectedStyle().setBgColor(0);
		panel.addComponent(label);
		addComponent("Center", panel);

	}

	public final Component getCell(final Object listElement,
			final int listElementIndex, final boolean isFocused) {

		final ParsedRecord name = (ParsedRecord) listElement;
		label.setText(name.getLabel());
		try {
			if (isFocused) {

				label.getStyle().setBgImage((Image) null);

				label.getStyle().setBgTransparency((byte) 1);
				label.setIcon(SongListController.getRedBullet(owner));
				label.getStyle().setFgColor(Config.FOCUS_TEXT_COLOR);
				label.getStyle().setFont(owner.style);
			} else {
				label.setIcon(SongListController.getBlueBullet(owner));
				label.getStyle().setBgImage((Image) null);

				label.getStyle().setBgTransparency((byte) 1);
				label.getStyle().setFgColor(Config.TEXT_COLOR);
				label.getStyle().setFont(owner.style);

			}

		} catch (final Exception ignore) {
		}

		label.setAlignment(1);

		return this;
	}

	public final Component getEmptyCell() {
		return emptyLabel;
	}

}
