<%-- Index administration: choose a task. Posts "task" (manage|config) to saveURI. --%>
<% Object message = request.getAttribute("message"); if (message != null) { %><p><%= message %></p><% } %>
<form method="post" action="<%= request.getAttribute("saveURI") %>">
  <p><label><input type="radio" name="task" value="manage" checked> Manage an index (crawl, compact, status)</label><br>
     <label><input type="radio" name="task" value="config"> Configure indexes (new, update, rename, delete)</label></p>
  <input type="submit" value="OK"> <a href="<%= request.getAttribute("cancelURI") %>">Cancel</a>
</form>
