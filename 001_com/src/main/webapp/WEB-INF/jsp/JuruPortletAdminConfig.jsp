<%-- Index administration: configure. Posts index_action (new|update|delete|select), index_location, indexes_list
     and the crawler settings root_url, crawler_depth, restrict_to_root, size_limit, doc_types, cjk_language to saveURI. --%>
<%@ page import="java.util.Hashtable,java.util.Vector" %>
<% Object message = request.getAttribute("message"); if (message != null) { %><p><%= message %></p><%
   }
   Vector indexes = (Vector) request.getAttribute("reg_index");
   Object current = request.getAttribute("index_name");
   Hashtable prop = (Hashtable) request.getAttribute("crawler_properties");
   if (prop == null) prop = new Hashtable();
   String url = prop.get("Url") == null ? "" : (String) prop.get("Url");
   String depth = prop.get("Depth") == null ? "" : (String) prop.get("Depth");
   String size = prop.get("MaxNumberOfNodes") == null ? "" : (String) prop.get("MaxNumberOfNodes");
   String types = prop.get("IndexType.1") + " " + prop.get("IndexType.2"); %>
<form method="post" action="<%= request.getAttribute("saveURI") %>">
  <p>Registered index: <select name="indexes_list">
<% for (int i = 0; indexes != null && i < indexes.size(); i++) { Object name = indexes.elementAt(i); %>
    <option value="<%= name %>"<%= name.equals(current) ? " selected" : "" %>><%= name %></option>
<% } %>
  </select></p>
  <p>Index location (new location to create or rename to): <input type="text" name="index_location" size="50" value="<%= current == null ? "" : current %>"></p>
  <p>Root URL: <input type="text" name="root_url" size="50" value="<%= url %>"></p>
  <p>Crawler depth: <input type="text" name="crawler_depth" size="4" value="<%= depth %>">
     Maximum pages: <input type="text" name="size_limit" size="6" value="<%= size %>">
     <label><input type="checkbox" name="restrict_to_root" value="true"<%= "true".equals(prop.get("RestrictToRoot")) ? " checked" : "" %>> Stay under the root URL</label></p>
  <p>Document types: <label><input type="checkbox" name="doc_types" value="html"<%= types.contains("html") ? " checked" : "" %>> HTML</label>
     <label><input type="checkbox" name="doc_types" value="text"<%= types.contains("text") ? " checked" : "" %>> Text</label>
     <label><input type="checkbox" name="cjk_language" value="yes"<%= "yes".equals(prop.get("cjk_language")) ? " checked" : "" %>> CJK language (n-gram index, on creation)</label></p>
  <p><select name="index_action">
       <option value="select">Show the settings of the registered index</option>
       <option value="new">Create a new index at the location</option>
       <option value="update">Update the settings (rename if the location changed)</option>
       <option value="delete">Delete the registered index</option>
     </select>
  <input type="submit" value="OK"> <a href="<%= request.getAttribute("cancelURI") %>">Back</a></p>
</form>
