// Stand-in for the bhunaksha server (bhunaksha.bihar.gov.in), which cannot be reached here: a small
// HTTP server on this machine that answers the plot-map requests of Main3Activity and
// WebMapActivity from a data file (bhunaksha-data.txt beside this file). The app keeps its own
// addresses and reaches this server as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1
// -Dhttp.proxyPort=PORT), so the server reads only the path and the parameters of each request.
//   java -cp target/classes bhunaksha.BhunakshaServer 8080 stubs/bhunaksha/bhunaksha-data.txt
package bhunaksha;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BhunakshaServer {
    private static final String[] LEVEL_NAMES = {"Tahsil", "Circle", "Halka", "Village", "Sheet"};

    private final List<String[]> rows = new ArrayList<>();
    private final HttpServer server;

    public BhunakshaServer(int port, File data) throws IOException {
        for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\\|"));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/ScalarDatahandler", this::scalarData);
        server.createContext("/rest/Reports/PlotReportPDF", this::plotReport);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        BhunakshaServer server = new BhunakshaServer(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("bhunaksha stand-in listening on 127.0.0.1:" + server.getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // OP=5: whether the plot exists under the levels sent. Otherwise the level_N options whose
    // parent codes are the levels sent.
    private void scalarData(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        String levels = params.getOrDefault("levels", "");
        if ("5".equals(params.get("OP"))) {
            String[] plot = find("plot", levels.replaceAll(",$", ""), null, params.get("plotno"));
            reply(exchange, 200, "{\"has_data\":\"" + (plot == null ? "N" : "Y") + "\"}");
            return;
        }
        String level = params.get("level");
        StringBuilder xml = new StringBuilder("<root><level_" + level + ">");
        for (String[] row : rows) {
            if (row[0].equals(level) && row[1].equals(levels)) {
                xml.append("<option value=\"").append(escape(row[3])).append("\">").append(escape(row[2])).append("</option>");
            }
        }
        reply(exchange, 200, xml.append("</level_").append(level).append("></root>").toString());
    }

    // The base64 of a one-page PDF report of the plot with this gis code and number.
    private void plotReport(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        String[] plot = find("plot", null, params.get("giscode"), params.get("plotno"));
        if (plot == null) {
            reply(exchange, 404, "No plot " + params.get("plotno") + " under " + params.get("giscode"));
            return;
        }
        List<String> lines = new ArrayList<>();
        lines.add("Plot Report");
        lines.add("Plot No: " + plot[3]);
        lines.add("GIS Code: " + plot[2]);
        String[] codes = plot[1].split(",");
        for (int level = 2; level <= codes.length; level++) {
            String parent = String.join(",", java.util.Arrays.copyOfRange(codes, 0, level - 1));
            String[] row = find(String.valueOf(level), parent, codes[level - 1], null);
            lines.add(LEVEL_NAMES[level - 2] + ": " + (row == null ? codes[level - 1] : row[3]));
        }
        reply(exchange, 200, Base64.getEncoder().encodeToString(pdf(lines)));
    }

    // The first data row of this kind that matches every column that is given (null: any).
    private String[] find(String kind, String parent, String code, String last) {
        for (String[] row : rows) {
            if (row[0].equals(kind) && (parent == null || row[1].equals(parent))
                    && (code == null || row[2].equals(code)) && (last == null || row[3].equals(last))) {
                return row;
            }
        }
        return null;
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // A one-page A4 PDF that prints the lines in Helvetica.
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 18 TL 50 800 Td");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
