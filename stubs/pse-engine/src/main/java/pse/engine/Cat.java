/*
 * Part of the stubs/pse-engine stand-in for the portal search engine: one category of an
 * index's taxonomy.
 */
package pse.engine;

public final class Cat {
	public final String id;
	public final String name;
	/** null for the root */
	public final String parent;
	/** documents directly in this category */
	public int count;

	Cat(String id, String name, String parent) {
		this.id = id;
		this.name = name;
		this.parent = parent;
	}
}
