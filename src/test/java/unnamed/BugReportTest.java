package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

class BugReportTest
{
	@Test
	void reportHoldsTheSystemLines() throws Exception
	{
		final String version = TestGame.get().getVersion();
		final String report = new BugReportAction(TestGame.menu()).report();
		assertTrue(report.contains("--- Java: " + System.getProperty("java.runtime.name") + " " + System.getProperty("java.runtime.version")), report);
		assertTrue(report.contains("--- OS: " + System.getProperty("os.name") + " " + System.getProperty("os.arch")), report);
		assertTrue(report.contains("--- OpenGL: " + GL11.glGetString(GL11.GL_VERSION)), report);
		assertTrue(report.contains("--- Mycelium: v" + version), report);
	}
}
