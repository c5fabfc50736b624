/*
 * Shader program that animates a water texture. The fragment shader samples the source texture on
 * unit 0 and two Perlin-noise bump textures on units 1 and 2, and it gets three animated uniforms.
 * doLogic advances the range (eased back and forth between -30 and 30), the bump blend factor (0
 * to 1 in steps of 0.002) and the texture offset. bind uploads the current values and binds all
 * three textures. When the blend factor wraps past 1, BumpTextureCycler makes nextBump the current
 * texture and generates a fresh nextBump, so the shader can blend from one noise field to the next
 * without a jump.
 */
package unnamed;

import static org.lwjgl.BufferUtils.createByteBuffer;
import static org.lwjgl.opengl.GL11.GL_ALPHA;
import static org.lwjgl.opengl.GL11.GL_REPEAT;
import static org.lwjgl.opengl.GL13.GL_TEXTURE0;
import static org.lwjgl.opengl.GL13.GL_TEXTURE1;
import static org.lwjgl.opengl.GL13.GL_TEXTURE2;
import static org.lwjgl.opengl.GL20.*;

import de.aldarel.Logic;
import de.aldarel.opengl.Draw;
import de.aldarel.opengl.Texture;
import de.aldarel.utils.modifiers.Modifiers;
import de.aldarel.utils.numbers.AlternatingFloat;
import de.aldarel.utils.numbers.FloatNumber;
import de.aldarel.utils.numbers.IncrementingFloat;
import de.aldarel.utils.numbers.ModifiedFloat;

import java.nio.ByteBuffer;
import java.util.Random;

import org.j3d.texture.procedural.PerlinNoiseGenerator;
import org.lwjgl.LWJGLException;

public class WaterEffect extends ShaderProgram implements Logic{
	private static final Random random = new Random();

	private final Texture sourceTexture;
	Texture currentBump, nextBump;
	private final FloatNumber rangeValue = new ModifiedFloat(new AlternatingFloat(-30, 30, 1), Modifiers.GENTLE);
	private final FloatNumber offsetValue;
	private final FloatNumber bumpFactorValue = new BumpTextureCycler(this, 0, 1f, 0.002f);
	private final int rangeLocation;
	private final int bumpFactorLocation;
	private final int bumpOffsetLocation;

	public WaterEffect(final Texture originalTexture, final int bumpSize) throws LWJGLException{
		super(new String[]{ "shaders/water.frag" });

		// The texture must have equal width and height, since the offset step below is derived
		// from the width alone.
		if(originalTexture.getTextureWidth() != originalTexture.getTextureHeight()){
			throw new IllegalArgumentException("Texture isn't squarish");
		}

		// The program must be in use for glUniform calls, so it is bound here for the one-time
		// sampler and size uniforms and released after.
		glUseProgram(programId);
		// Texture units 0, 1 and 2 set here must match the units that bind uses.
		glUniform1i(glGetUniformLocation(programId, "sampler\0"), 0);
		glUniform1f(glGetUniformLocation(programId, "samplerSize\0"), originalTexture.getImageWidth());
		glUniform1i(glGetUniformLocation(programId, "bump1\0"), 1);
		glUniform1i(glGetUniformLocation(programId, "bump2\0"), 2);
		glUniform1f(glGetUniformLocation(programId, "bumpSize\0"), bumpSize);
		// Only these three uniforms change over time, so their locations are cached for bind.
		rangeLocation = glGetUniformLocation(programId, "range\0");
		bumpFactorLocation = glGetUniformLocation(programId, "bumpFactor\0");
		bumpOffsetLocation = glGetUniformLocation(programId, "bumpOffset\0");
		glUseProgram(0);

		sourceTexture = originalTexture;
		// The offset moves by 0.5 / textureWidth per tick. A width of 512 gives a step of about
		// 0.00098, so the offset wraps from 1 back to 0 after about 1,024 ticks.
		offsetValue = new IncrementingFloat(0, 1, 0.5f / originalTexture.getTextureWidth());
		originalTexture.setWrap(GL_REPEAT);
		// Both bump textures exist from the start, so the cycler always has a next texture to
		// promote.
		currentBump = createBumpTexture(128, 20, 4);
		currentBump.setWrap(GL_REPEAT);
		nextBump = createBumpTexture(128, 20, 4);
		nextBump.setWrap(GL_REPEAT);
	}

	@Override
	public void doLogic(){
		rangeValue.next();
		bumpFactorValue.next();
		offsetValue.next();
	}

	@Override
	public void bind(){
		super.bind();
		glUniform1f(rangeLocation, rangeValue.get());
		glUniform1f(bumpFactorLocation, bumpFactorValue.get());
		glUniform1f(bumpOffsetLocation, offsetValue.get());
		Draw.bindTextureUnit(GL_TEXTURE1, currentBump.getId());
		Draw.bindTextureUnit(GL_TEXTURE2, nextBump.getId());
		Draw.bindTextureUnit(GL_TEXTURE0, sourceTexture.getId());
	}

	static Texture createBumpTexture(final int size, final float frequencyX, final float frequencyY){
		final PerlinNoiseGenerator gen = new PerlinNoiseGenerator(random.nextInt());
		final ByteBuffer bb = createByteBuffer(size * size);
		for(int x = 0; x < size; x++){
			for(int y = 0; y < size; y++){
				// The noise roughly spans -1 to 1, and adding 1 and scaling by 128 maps it onto
				// the alpha byte; a noise value of 0 becomes 128. Using frequencyX and frequencyY
				// as the tiling periods makes the texture wrap seamlessly under GL_REPEAT.
				bb.put((byte)((gen.tileableNoise2((float)x / size * frequencyX, (float)y / size * frequencyY, frequencyX, frequencyY) + 1) * 128));
			}
		}
		// Rewinding resets the buffer position, so the upload reads the data from the first byte.
		bb.rewind();
		return TextureLoader.uploadTexture(bb, GL_ALPHA, GL_ALPHA, size, size);
	}
}
