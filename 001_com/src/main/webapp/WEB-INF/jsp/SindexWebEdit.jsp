<%-- Index search: edit. Posts results_per_page to editURI. --%>
<form method="post" action="<%= request.getAttribute("editURI") %>">
  <p>Results per page: <input type="text" name="results_per_page" size="4" value="<%= request.getAttribute("results_per_page") %>"></p>
  <input type="submit" value="Save"> <a href="<%= request.getAttribute("cancelURI") %>">Cancel</a>
</form>
