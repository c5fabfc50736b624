/*
 * Adapts PostProcessor.render to Renderable; placed after the scene in a render list, it runs the
 * passes opened by the matching begin.
 */
package unnamed;

import org.lwjgl.util.Renderable;

class EndPassRenderable implements Renderable
{
	final PostProcessor processor;

	EndPassRenderable(PostProcessor processor)
	{
		this.processor = processor;
	}

	@Override
	public void render()
	{
		processor.render();
	}
}
