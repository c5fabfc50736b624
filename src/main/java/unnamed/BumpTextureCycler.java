package unnamed;

import static org.lwjgl.opengl.GL11.GL_REPEAT;

import de.aldarel.utils.numbers.IncrementingFloat;

class BumpTextureCycler extends IncrementingFloat{
	final WaterEffect water;

	BumpTextureCycler(WaterEffect water, float min, float max, float stepsize){
		super(min, max, stepsize);
		this.water = water;
	}

	// each time the value wraps around, the current bump texture is replaced by the next one and a new one is generated
	@Override
	public void next(){
		value += step;
		// Only an upward step past max swaps the bump pair; a downward step past min just wraps to
		// max.
		if(value > max){
			value = min;
			// the replaced texture is deleted once it is collected, as Texture.finalize queues it
			water.currentBump = water.nextBump;
			// The replacement is built with the same size and frequencies as in WaterEffect's
			// constructor.
			water.nextBump = WaterEffect.createBumpTexture(128, 20, 4);
			water.nextBump.setWrap(GL_REPEAT);
		} else if(value < min){
			value = max;
		}
	}
}
