package spice.screen;

final class ScrollableTextListAlt extends unnamed.DisplayManager {

	ScrollableTextListAlt(PlaylistScreen parent, String title) {
		super(title);

	}

	protected final unnamed.Command showPopupDialog(unnamed.ConfirmDialog dialog) {
		int max = 0;

		for (int i = 0, size = dialog.b_11().c_8(); i < size; i++) {

			int w;

			if ((w = dialog.b_11().a(i).b().a()) > max) {
				max = w;

			}

		}

		int width = 0;
		int d = g() - max - 20;
		if (d < 0) {
			width = 0;
		} else {
			width = d;

		}

		int x = 0;

		if (t_2()) {
			x = width;
			width = 0;
		}

		int r = s_3();

		int yes = dialog.b_11().a(0).b().b() / r * (r + 1);


		int d1 = (h() - yes - 5);
		if (d1 < h() / 4) {
			d1 = h() / 4 + 5;
		}

		unnamed.Command after = dialog.a(d1 - 5, 0, width, x, true);
		return after;


	}

}
