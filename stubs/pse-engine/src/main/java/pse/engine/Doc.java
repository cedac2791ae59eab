/*
 * Part of the stubs/pse-engine stand-in for the portal search engine: one document as the
 * stand-in stores it in its Lucene index.
 */
package pse.engine;

import java.util.ArrayList;
import java.util.List;

public final class Doc {
	public String id;
	public String url;
	public long date;
	public String summary;
	/** Body text; indexed with the field values, kept to re-index the document. */
	public String content;
	public String mimeType;
	/** name/value pairs as created, and the pairs set later by updateDocumentFields */
	public List<String[]> fields = new ArrayList<>();
	public List<String[]> updatedFields = new ArrayList<>();
	/** ACL groups; a document without any is open to every group */
	public List<String> acl = new ArrayList<>();
	/** ids of the categories the document is directly in */
	public List<String> categories = new ArrayList<>();
	/** portlet pages: object id / url pairs */
	public List<String[]> pages = new ArrayList<>();
	/** relevance of a hit */
	public float score;

	public String field(String name) {
		for (String[] f : updatedFields.isEmpty() ? fields : updatedFields) {
			if (f[0].equals(name)) return f[1];
		}
		return null;
	}
}
