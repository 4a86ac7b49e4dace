package fenbenex;

import java.io.File;

import javax.swing.filechooser.FileFilter;

// -------------------------------------------------------------
// Klasse MyFileFilter
//
// Zweck:   Filter für den JFileChooser, zeigt Ordner und Dateien
//          mit der vorgegebenen Extension
// -------------------------------------------------------------

public class MyFileFilter extends FileFilter
{
	private String _extension;
	private String _description;

	public MyFileFilter(String extension, String description)
	{
		// The extension is given without the leading dot. accept adds it.
		_extension= extension;
		_description= description;
	}

	@Override
	public boolean accept(File f)
	{
		// Directories always pass so the user can navigate. The match ignores case: "cpux" accepts
		// "A.CPUX" but not "acpux".
		return f.isDirectory() || f.getName().toLowerCase().endsWith("." + _extension.toLowerCase());
	}

	@Override
	public String getDescription()
	{
		return _description;
	}
}
