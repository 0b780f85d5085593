import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A centred image, scaled down to the width of the form when it is wider.
 */
public final class ImageWidget extends Widget
{
	private Image image = null;

	public final void load(String path) throws IOException
	{
		image = Image.createImage(path);
	}

	public int[] measure(Theme theme, int width, int height)
	{
		// Scaled once, in place, keeping the ratio: 240x120 at width 176 becomes 176x88. load must
		// run before the first measure.
		if (image.getWidth() > width)
			image = ImageScaler.scale(image, width, image.getHeight() * width / image.getWidth());
		return new int[] {image.getWidth(), image.getHeight()};
	}

	public void paintContent(Graphics g, Theme theme, int width, int height, boolean highlighted)
	{
		g.drawImage(image, width / 2, 0, Graphics.HCENTER | Graphics.TOP);
	}
}
