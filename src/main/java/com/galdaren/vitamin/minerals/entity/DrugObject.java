/*
 * Holds one dictionary entry as plain fields with getters and setters. DatabaseHandler fills only
 * id and name for list queries, and also definition, bookmark and favorites when it loads a single
 * entry by id.
 */
package com.galdaren.vitamin.minerals.entity;

public class DrugObject {
	private int id;
	private String name;
	private String name4search;
	/**
	 * 0 means not a favourite; getAllFavourites selects rows whose is_favorites column equals 1,
	 * and updateFavorite writes this value back.
	 */
	private int favorites = 0;

	private String parent;
	private String bookmark;
	private String definition;

	public boolean isLoad = false;
	public boolean isExist = false;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName4search() {
		return name4search;
	}

	public void setName4search(String name4search) {
		this.name4search = name4search;
	}

	public int getFavorites() {
		return favorites;
	}

	public void setFavorites(int favorites) {
		this.favorites = favorites;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getBookmark() {
		return bookmark;
	}

	public void setBookmark(String bookmark) {
		this.bookmark = bookmark;
	}

	public String getDefinition() {
		return definition;
	}

	public void setDefinition(String definition) {
		this.definition = definition;
	}
}
