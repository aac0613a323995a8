/*
 * Category with second-level subcategories, where equals and hashCode use only the numeric id, so
 * same-id instances with different names collapse in sets and maps.
 */
package com.jalrorex.app.content;

public class Category {
	public int id;
	public String name;
	public String iconURL;
	public String mapIconURL;
	public SubCategory[] secondCategories;

	@Override
	public boolean equals(Object o) {
		return o instanceof Category && id == ((Category) o).id;
	}

	@Override
	public int hashCode() {
		return id;
	}

	/**
	 * Non-static inner class, so a SubCategory can only be created through an enclosing Category
	 * instance.
	 */
	public class SubCategory {
		public int id;
		public String name;
		public int rootId;

		@Override
		public boolean equals(Object o) {
			return o instanceof SubCategory && id == ((SubCategory) o).id;
		}

		@Override
		public int hashCode() {
			return id;
		}
	}
}
