package com.galdaren.vitamin.minerals.entity;

/**
 * One list to choose: its name and the name of the drawable shown beside it.
 */
public class RecipesObject {
	private String name;
	private String image;

	public RecipesObject(String name, String image) {
		this.name = name;
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}
}
