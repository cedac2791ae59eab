<%-- Index search: help. --%>
<h3>Search</h3>
<p>Type words to search for and choose whether the results are sorted by relevance (score) or by date.
Use the next and previous links to page through the results. In edit mode you choose how many results a page shows.</p>
