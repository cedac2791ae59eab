<%-- Index administration: manage. Posts index_name and indexAction (index_update|compact|select) to saveURI. --%>
<%@ page import="java.util.Vector" %>
<% Object message = request.getAttribute("message"); if (message != null) { %><p><%= message %></p><%
   }
   Vector indexes = (Vector) request.getAttribute("reg_index");
   Object current = request.getAttribute("index_name"); %>
<form method="post" action="<%= request.getAttribute("saveURI") %>">
  <p>Index: <select name="index_name">
<% for (int i = 0; indexes != null && i < indexes.size(); i++) { Object name = indexes.elementAt(i); %>
    <option value="<%= name %>"<%= name.equals(current) ? " selected" : "" %>><%= name %></option>
<% } %>
  </select></p>
  <table>
    <tr><td>Last update</td><td><%= request.getAttribute("last_update") %></td></tr>
    <tr><td>Active documents</td><td><%= request.getAttribute("active_documents") %></td></tr>
    <tr><td>Deleted documents</td><td><%= request.getAttribute("deleted_documents") %></td></tr>
  </table>
  <p><label><input type="radio" name="indexAction" value="select" checked> Show status</label>
     <label><input type="radio" name="indexAction" value="index_update"> Crawl (update the index)</label>
     <label><input type="radio" name="indexAction" value="compact"> Compact</label></p>
  <input type="submit" value="OK"> <a href="<%= request.getAttribute("cancelURI") %>">Back</a>
</form>
