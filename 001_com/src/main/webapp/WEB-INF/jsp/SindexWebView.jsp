<%-- Index search: view. Posts query_string and sort_order (score|date) to searchURI; shows results_per_page
     results from "from", with links to nextURI and prevURI. --%>
<%@ page import="com.ibm.hrl.juruInterface.SearchResult" %>
<%! static String esc(Object o) { return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); } %>
<% Object message = request.getAttribute("message"); if (message != null) { %><p><%= message %></p><%
   }
   SearchResult[] results = (SearchResult[]) request.getAttribute("results");
   int from = Integer.parseInt((String) request.getAttribute("from"));
   int perPage = Integer.parseInt((String) request.getAttribute("results_per_page"));
   boolean byDate = "date".equals(request.getAttribute("sort_order")); %>
<form method="post" action="<%= request.getAttribute("searchURI") %>">
  <input type="text" name="query_string" size="40" value="<%= esc(request.getAttribute("query_string")) %>">
  <label><input type="radio" name="sort_order" value="score"<%= byDate ? "" : " checked" %>> by score</label>
  <label><input type="radio" name="sort_order" value="date"<%= byDate ? " checked" : "" %>> by date</label>
  <input type="submit" value="Search">
</form>
<% if (results != null) { %>
<p>Results <%= results.length == 0 ? 0 : from + 1 %> - <%= Math.min(from + perPage, results.length) %> of <%= results.length %></p>
<ol start="<%= from + 1 %>">
<% for (int i = from; i < results.length && i < from + perPage; i++) { SearchResult r = results[i]; %>
  <li><a href="<%= esc(r.getUrl()) %>"><%= esc(r.getTitle() == null || r.getTitle().length() == 0 ? r.getUrl() : r.getTitle()) %></a>
      (score <%= r.getScore() %>, <%= r.getDate() %>)<br><%= esc(r.getSummary()) %></li>
<% } %>
</ol>
<p><% if (from > 0) { %><a href="<%= request.getAttribute("prevURI") %>"><img src="<%= request.getAttribute("tab_prev_gif") %>" alt="">Previous</a><%
      } else { %><img src="<%= request.getAttribute("tab_prev_dis_gif") %>" alt="">Previous<% } %>
   <% if (from + perPage < results.length) { %><a href="<%= request.getAttribute("nextURI") %>"><img src="<%= request.getAttribute("tab_next_gif") %>" alt="">Next</a><%
      } else { %><img src="<%= request.getAttribute("tab_next_dis_gif") %>" alt="">Next<% } %></p>
<% } %>
