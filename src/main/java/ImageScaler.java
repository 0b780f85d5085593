import javax.microedition.lcdui.Image;

public final class ImageScaler
{
	/**
	 * Resizes to w by h with nearest-neighbour sampling; returns the source as it is when the size
	 * already matches.
	 */
	public static Image scale(
				Image source,int w, int h)
	{
		int m_x1 = source.getWidth();
		int m_y1 = source.getHeight();
		if (m_x1 == w && m_y1 == h)
			return source;
		int[] buffer1 = new int[m_x1];
		int[] buffer2 = new int[w*h];

		scaleInto(source, m_x1, m_y1, h, w, buffer1, buffer2);
		return Image.createRGBImage(buffer2, w, h, true);
	}
	private static void scaleInto(Image img,
						int m_x1, int m_y1, int m_y2, int m_x2,
				int[] buffer1, int[] buffer2)
	{
        int y2;
        int temp = 0;
        int x, y;
        // Steps in 16.16 fixed point: a source 100 wide scaled to 50 gives Xcount = (100<<16)/50 =
        // 2<<16, two source pixels per output pixel.
        int Xcount = (m_x1 << 16 ) / m_x2;                      //масштаб по оси X 
        int Ycount = (m_y1 << 16 ) / m_y2;                      //масштаб по оси Y
        // Starting half a step in samples each pixel's centre: with a step of 2, output pixels
        // read source columns 1, 3, 5 and so on.
        int p = Xcount / 2;                                     //смещение  
   		for (y = 0; y < m_y2; y++) 
		{
            y2 = (Ycount / 2 + y * Ycount) >> 16;
            {
            	// Reads one source row per output row, so memory stays at one row plus the output.
            	img.getRGB(buffer1, 0, m_x1, 0, y2, m_x1, 1);
                for(x = 0; x < m_x2; x++) 
                {
                	temp = (p >> 16);
                	{
	                    if (( y * m_x2 + x) >= 0 && 
        	          ( y * m_x2 + x) < buffer2.length &&   
      		            temp < buffer1.length)
         		        	buffer2[ y * m_x2 + x] = 
           		        			buffer1[temp];
               		}
					p += Xcount;
                }
            }
            p = Xcount / 2;
		}
	}
}
