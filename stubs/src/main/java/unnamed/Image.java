// Stands in for the missing LWUIT-like UI toolkit of MPod: an image (wraps the MIDP image).
package unnamed;

public class Image {
    javax.microedition.lcdui.Image image;

    Image(javax.microedition.lcdui.Image image) {
        this.image = image;
    }

    public int getWidth() { return image.getWidth(); }

    public int getHeight() { return image.getHeight(); }

    /** Scales this image in place to w x h (nearest neighbour). */
    public void scale(int w, int h) {
        int sw = image.getWidth(), sh = image.getHeight();
        int[] src = new int[sw * sh];
        image.getRGB(src, 0, sw, 0, 0, sw, sh);
        int[] dst = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                dst[y * w + x] = src[(y * sh / h) * sw + x * sw / w];
            }
        }
        image = javax.microedition.lcdui.Image.createRGBImage(dst, w, h, true);
    }
}
