<%-- Index administration: help. --%>
<h3>Index administration</h3>
<p>Choose <b>Configure indexes</b> to create an index at a location (a folder), give its crawler settings
(root URL, depth, maximum pages, document types), change them, rename the index by giving a new location, or delete it.
An index for a CJK language is an n-gram index.</p>
<p>Choose <b>Manage an index</b> to crawl the root URL into the index, compact it, and see its status:
the time of the last crawl and the numbers of active and deleted documents.</p>
