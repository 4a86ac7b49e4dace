/*
 * Checks MyFileFilter for cpux: names ending in .cpux pass in any case, directories pass, and the
 * bare name cpux fails because the dot is part of the match.
 */
package fenbenex;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MyFileFilterTest
{
	@Rule
	public TemporaryFolder ordner = new TemporaryFolder();

	@Test
	public void zeigtOrdnerUndCpuxDateien()
	{
		MyFileFilter filter = new MyFileFilter("cpux", "Resim cpux");
		assertTrue(filter.accept(new File("summe.cpux")));
		assertTrue(filter.accept(new File("SUMME.CPUX")));
		assertTrue(filter.accept(ordner.getRoot()));
		assertFalse(filter.accept(new File("summe.txt")));
		assertFalse(filter.accept(new File("cpux")));
		assertEquals("Resim cpux", filter.getDescription());
	}
}
