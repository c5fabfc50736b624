/*
 * Adapts PostProcessor.begin to the Renderable interface so that the start of post-processing can
 * be placed in a render list.
 */
package unnamed;

import org.lwjgl.util.Renderable;

class BeginPassRenderable implements Renderable
{
	final PostProcessor processor;

	BeginPassRenderable(PostProcessor processor)
	{
		this.processor = processor;
	}

	@Override
	public void render()
	{
		processor.begin();
	}
}
