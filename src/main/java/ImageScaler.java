/*
 * Resizes an image by nearest-neighbour sampling. scale returns the source unchanged when the size
 * already matches. Otherwise scaleInto reads one source row at a time into a buffer and copies the
 * chosen pixels into a new ARGB image. Positions are kept in 16.16 fixed point and start half a
 * step in, so each output pixel samples near the middle of its source span.
 */
import javax.microedition.lcdui.Image;

public final class ImageScaler
{
	public static Image scale(
				Image source,int w, int h)
	{
		int srcWidth = source.getWidth();
		int srcHeight = source.getHeight();
		if (srcWidth == w && srcHeight == h)
			return source;
		int[] row = new int[srcWidth];
		int[] pixels = new int[w*h];

		scaleInto(source, srcWidth, srcHeight, h, w, row, pixels);
		return Image.createRGBImage(pixels, w, h, true);
	}
	private static void scaleInto(Image img,
						int srcWidth, int srcHeight, int height, int width,
				int[] row, int[] pixels)
	{
        int srcY;
        int srcX = 0;
        int x, y;
        // Steps in 16.16 fixed point: a source 100 wide scaled to 50 gives xStep = (100<<16)/50 =
        // 2<<16, two source pixels per output pixel.
        int xStep = (srcWidth << 16 ) / width;                      //масштаб по оси X 
        int yStep = (srcHeight << 16 ) / height;                      //масштаб по оси Y
        int xPos = xStep / 2;                                     //смещение  
   		for (y = 0; y < height; y++) 
		{
            // Picks the source row for output row y: shrinking 100 rows to 50 gives yStep 2<<16,
            // so y=3 reads row (1+6)=7.
            srcY = (yStep / 2 + y * yStep) >> 16;
            {
            	img.getRGB(row, 0, srcWidth, 0, srcY, srcWidth, 1);
                for(x = 0; x < width; x++) 
                {
                	srcX = (xPos >> 16);
                	{
	                    if (( y * width + x) >= 0 && 
        	          ( y * width + x) < pixels.length &&   
      		            srcX < row.length)
         		        	pixels[ y * width + x] = 
           		        			row[srcX];
               		}
					xPos += xStep;
                }
            }
            // Each output row starts its column walk again from half a step.
            xPos = xStep / 2;
		}
	}
}
