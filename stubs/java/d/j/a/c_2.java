// Stands in for android-stackblur's StackBlurManager (com.enrique.stackblur.StackBlurManager,
// obfuscated name d.j.a.c_2): blurs a copy of a bitmap with a triangular ("stack") kernel of the
// given radius, run horizontally then vertically, and returns the blurred copy.
package d.j.a;

import android.graphics.Bitmap;

public class c_2 {

    private final Bitmap image;
    private Bitmap result;

    public c_2(Bitmap image) {
        this.image = image;
    }

    /** process(radius): blurs the image and returns the result. */
    public Bitmap a(int radius) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius > 0) {
            int[] tmp = new int[w * h];
            pass(pixels, tmp, w, h, radius, 1, w);   // rows
            pass(tmp, pixels, h, w, radius, w, 1);   // columns
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        result = out;
        return out;
    }

    /** returnBlurredImage: the last result, or the original when nothing was processed yet. */
    public Bitmap a() {
        return result != null ? result : image;
    }

    // Blurs 'lines' lines of 'len' pixels each; step moves along a line, lineStep to the next line.
    private static void pass(int[] src, int[] dst, int len, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                long a = 0, red = 0, g = 0, b = 0, sum = 0;
                // Re-sums all 2r+1 neighbours for each pixel, so the cost grows with the radius,
                // unlike the library's running-sum stack blur; with r=2 the weights are 1,2,3,2,1,
                // summing to 9.
                for (int k = -r; k <= r; k++) {
                    int j = Math.min(len - 1, Math.max(0, i + k));
                    int weight = r + 1 - Math.abs(k);
                    int p = src[base + j * step];
                    a += ((p >>> 24) & 0xff) * weight;
                    red += ((p >> 16) & 0xff) * weight;
                    g += ((p >> 8) & 0xff) * weight;
                    b += (p & 0xff) * weight;
                    sum += weight;
                }
                dst[base + i * step] = (int) ((a / sum) << 24 | (red / sum) << 16 | (g / sum) << 8 | (b / sum));
            }
        }
    }
}
