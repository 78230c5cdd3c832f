/*
 * Renders every list row as one centered label that shows a ParsedRecord's name, reusing a single
 * container for all rows. Focused rows get the red bullet and white text, and other rows get the
 * blue bullet and the accent color. Both kinds use the owner's font.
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

final class DetailCellRenderer extends Container implements CellRenderer {

	private final SongListController  owner;

	private StringItem label;

	private StringItem emptyLabel;

	public DetailCellRenderer(final SongListController owner) {
		this.owner = owner;
		this.label = new StringItem("");
		this.emptyLabel = new StringItem("");
		setLayout(new DialogLayout());
		final Container panel = new Container(new BoxLayout(2));

		label.getSelectedStyle().setBgColor(0);
		panel.addComponent(label);
		addComponent("Center", panel);

	}

	public final Component getView(final Object listElement,
			final int listElementIndex, final boolean isFocused) {

		// Any element that is not a ParsedRecord throws ClassCastException here, before any
		// styling.
		final ParsedRecord name = (ParsedRecord) listElement;
		label.setText(name.getName());
		// Exceptions while styling are swallowed, so the row still shows its new text with
		// whatever style was left from earlier calls.
		try {
			if (isFocused) {

				label.getStyle().setBgImage((Image) null);

				label.getStyle().setBgTransparency((byte) 1);
				label.setIcon(SongListController.getRedBullet(owner));
				label.getStyle().setFgColor(AppConfig.whiteColor);
				label.getStyle().setFont(owner.style);
			} else {
				label.setIcon(SongListController.getBlueBullet(owner));
				label.getStyle().setBgImage((Image) null);

				label.getStyle().setBgTransparency((byte) 1);
				label.getStyle().setFgColor(AppConfig.accentColor);
				label.getStyle().setFont(owner.style);

			}

		} catch (final Exception ignore) {
		}

		label.setAlignment(1);

		// The same container comes back for every row; only the label's text, icon and style
		// change between calls.
		return this;
	}

	public final Component getEmptyView() {
		return emptyLabel;
	}

}
