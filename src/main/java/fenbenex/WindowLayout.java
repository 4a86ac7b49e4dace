/*
 * Arranges the internal frames of a JDesktopPane: it switches the selected frame, cascades them,
 * tiles them in a grid, or stacks them in rows or columns. Each method reads the current frames
 * through getAllFrames and works only on that array, so no state is shared between calls. The
 * layout methods place the frames starting from the last array entry.
 */
package fenbenex;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class WindowLayout
{
	public static void mnPrevWindows(JDesktopPane desktopPane) 
	{
		JInternalFrame[] frames = desktopPane.getAllFrames();
		
		// selectFrame(false) moves the selection backwards; with fewer than two frames nothing
		// changes.
		if( frames.length > 1)				
			desktopPane.selectFrame(false);		
	}

	
	public static void mnNextWindows(JDesktopPane desktopPane) {
		JInternalFrame[] frames = desktopPane.getAllFrames();
		
		if( frames.length > 1)	{			
			desktopPane.selectFrame(true);
		}
	}

	private static void setCascadeFrame(JDesktopPane desktopPane) {		
		int	 w = 250;
		int  h = 150;
		JInternalFrame ff[] = desktopPane.getAllFrames();
			
		for (int pos=0; pos < ff.length; pos++) { 
		 
			JInternalFrame frame = ff[pos]; 
		 
			// Fallback layout: each frame gets a fixed 250x150 size, and both offsets grow by 50
			// per frame and wrap around the free space; for example, with a pane 800 wide and pos
			// 12, left is 600 % 550 = 50.
			frame.setBounds((pos*50) % (desktopPane.getWidth() - w),(pos*50) % (desktopPane.getHeight() - h),w,h); 
		} 	
	}
	
	// Fenster ueberlappend anordnen; bei zu wenig Platz oder zu vielen
	// Fenstern wird auf setCascadeFrame ausgewichen
	public static void mnCascade(JDesktopPane desktopPane) { // Fenster ueberlappend
												
		JInternalFrame[] ff = desktopPane.getAllFrames();
		int n = ff.length;
		
		if (n > 0) {
			int Abstand;

			// The step between frames is 80 for up to three frames, 40 for four to six, and 25 for
			// more than six.
			if (n <= 3)
				Abstand = 80;
			else if (n > 6)
				Abstand = 25;
			else
				Abstand = 40;

			// The frame size shrinks by the total offset, so the frame at the largest offset ends
			// at the pane edge; for example, a pane of 800x600 with n=3 gives 640x440.
			int w = desktopPane.getWidth() - (n - 1) * Abstand;
			int h = desktopPane.getHeight() - (n - 1) * Abstand;
			
			// The fixed-size cascade is used when frames would be narrower or lower than 80, or
			// when there are more than 20 frames.
			if (w < 80 || h < 80 || n > 20) 
				setCascadeFrame(desktopPane);
			else 
			{

				if (w <= 0)
					w = 100;
				if (h <= 0)
					h = 50;
				
				JInternalFrame f;
				int p;
				
				// Because j counts down, the last array entry sits at the origin and the first
				// entry at the largest offset.
				for (int i = 0, j = n - 1; i < n; i++, j--) 
				{
					f = ff[j];
					p = (i) * Abstand;
					f.setLocation(p, p);
					f.setSize(w, h);
				}
			}
		}
	}
	
	
	public static void mnTile(JDesktopPane desktopPane) {		// Fenster gekachelt
		System.out.println("Menüeintrag Tile");
		
		JInternalFrame[] ff = desktopPane.getAllFrames();
		if (ff.length > 0) {
			int n = ff.length;
			
			  if (n < 1)
				return;
			  if (n == 1)
				{
				  JInternalFrame f = ff[0];
				  
				  try{
					  f.setMaximum(true);
				  }
				  catch(Exception e1){
					  e1.printStackTrace();
					}
				  
				  return;
				}			
	
			  // The grid has about sqrt(n) columns, and full rows hold anzCol frames. For example,
			  // n=5 gives 2 columns and 2 full rows, and the fifth frame gets its own row at full
			  // width.
			  int anzCol = (int)Math.round(Math.sqrt(n));
			  int anzRowUnten = n / anzCol;

			  int anzRow;
				boolean bZweiBreiten = false; 
			  if (n > anzRowUnten * anzCol)
				{
				  anzRow = anzRowUnten + 1;
				  bZweiBreiten = true;
				}
			  else
				  anzRow = anzRowUnten;
				
				int hoehe = desktopPane.getHeight();
				int h = desktopPane.getHeight() / anzRow;
				int b1 = desktopPane.getWidth() / anzCol;
				int b2;
				  if (bZweiBreiten)
					  b2 = desktopPane.getWidth() / (n-anzCol*anzRowUnten);
				  else
				  	  b2 = b1;		
		
			  int  i, anz = 0;
			  int left = 0;
			  // Filling starts at the bottom row and moves up, so the row of leftover frames ends
			  // up on top.
			  int top = hoehe-h;

			  int indexCol = 0;
			  for (i = ff.length-1; i >= 0; i--) {	
				JInternalFrame f = ff[i];
				
				  try{
					  f.setMaximum(false);
				  }
				  catch(Exception e2){
					  e2.printStackTrace();
					}
				  
				  anz++;
				  
				  indexCol++;
				  
				  if (indexCol > anzCol)
				  {
					  indexCol = 1;
					  left = 0;
					  top -= h;
				  }
				  
				  f.setLocation(left, top);
				  
				  // Frames beyond the full rows share the width among the leftovers, using b2
				  // instead of b1.
				  if (anz > anzRowUnten*anzCol) {
					f.setSize(b2, h);
					left += b2;						   
				  }
				  else {
					f.setSize(b1, h);
					left += b1;						   
				  }					
			}			
		}
	}
	
	public static void mnTileHorizontal(JDesktopPane desktopPane) { // Fenster untereinander
		JInternalFrame[] ff = desktopPane.getAllFrames();
		if (ff.length > 0) {
			int n = ff.length;
			int breite = desktopPane.getWidth();
			// The height is split evenly by integer division, so any leftover pixels stay empty at
			// the bottom.
			int hoehe = desktopPane.getHeight() / n;

			if (ff.length == 1) 
			{
				JInternalFrame f = ff[0];
				try{
					f.setMaximum(false);
					f.setSize(desktopPane.getWidth(), hoehe);
					f.setLocation(0, 0);
					return;
				}
				catch(Exception e2){
					e2.printStackTrace();
				}
			}

			int top = 0;
			for (int i = ff.length-1; i >=0; i--) {
				JInternalFrame f = ff[i];
				
				try{
					f.setMaximum(false);
					f.setSize(breite, hoehe);
					f.setLocation(0,top);
					top += hoehe;					
				}
				catch(Exception e2){
					e2.printStackTrace();
				}
			}			
		}
	}

	public static void mnTileVertical(JDesktopPane desktopPane) { // Fenster nebeneinander
		JInternalFrame[] ff = desktopPane.getAllFrames();
		if (ff.length > 0) {
			int n = ff.length;
			int breite = desktopPane.getWidth() / n;
			int hoehe = desktopPane.getHeight();

			if (ff.length == 1) {
				JInternalFrame f = ff[0];
				try{
					f.setMaximum(false);
					f.setSize(desktopPane.getWidth(), hoehe);
					f.setLocation(0, 0);
					return;
				}
				catch(Exception e2){
					e2.printStackTrace();
				}
			}

			int left = 0;
			// Frames are laid out left to right, starting from the last array entry, each one as
			// high as the whole pane.
			for (int i = ff.length-1; i >=0; i--) {
				JInternalFrame f = ff[i];
				
				try{
					f.setMaximum(false);
					f.setSize(breite, hoehe);
					f.setLocation(left,0);
					left += breite;					
				}
				catch(Exception e2){
					e2.printStackTrace();
				}
			}			
		}
	}	
}
