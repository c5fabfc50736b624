/*
 * Accepts only files whose names end in .sav, compared case-sensitively.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class SaveFileFilter implements FilenameFilter
{
	@Override
	public boolean accept(final File dir, final String name)
	{
		return name.endsWith(".sav");
	}
}
