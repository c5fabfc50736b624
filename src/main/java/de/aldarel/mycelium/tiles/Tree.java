/*
 * Tree standing on a tile, holding structure points, age, an angle from 0 to 359 and a texture
 * drawn from a shared set. Only points and age are saved; deserialization builds a new tree, so
 * angle and texture are picked afresh.
 */
package de.aldarel.mycelium.tiles;

import com.google.common.collect.ImmutableMap;

import de.aldarel.API;
import de.aldarel.opengl.Texture;
import de.aldarel.utils.collections.RandomSet;
import de.aldarel.utils.serialization.DataNode;
import de.aldarel.utils.serialization.DataSerializable;
import de.aldarel.utils.serialization.SerializedDataException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Tree implements DataSerializable
{
	private static final Random random = new Random();
	private static final RandomSet<Texture> textures;
	static
	{
		// The four texture paths are built once, when the class is initialized, and loaded as one
		// set.
		List<String> texPaths = new ArrayList<>();
		for (int i = 0; i < 4; i++)
			texPaths.add("img/ground/tree_0" + i);
		textures = de.aldarel.resources.Resources.getTextureManager().loadTextureSet(texPaths);
	}

	public int structurePoints;
	public int age, woodAmount;
	public int angle;
	public Texture texture;

	public Tree(final int structurePoints)
	{
		age = 0;
		angle = random.nextInt(360);
		texture = textures.get();
		this.structurePoints = structurePoints;
	}

	/**
	 * @return The amount of structure points which the Tree contains.
	 */
	@API
	public int getStructurePoints()
	{
		return structurePoints;
	}

	@Override
	public Map<String, Object> serialize()
	{
		return ImmutableMap.of("hp", structurePoints, "age", age);
	}

	public static Tree deserialize(final DataNode node) throws SerializedDataException
	{
		// Save key hp holds the structure points; woodAmount is neither saved nor restored.
		final Tree tree = new Tree(node.getInt("hp"));
		tree.age = node.getInt("age");
		return tree;
	}
}
