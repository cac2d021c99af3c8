/*
 * Stand-in for the file server that the download module fetches apks from, which is not rebuilt.
 * GET /download/<name>?size=<bytes>: a generated file of that many bytes (default 4096), its lines made from the name
 * ("<name> <line number>"), so a test can check what landed; a request without a name answers 500.
 */
package com.zeus.backend;

public final class DownloadEndpoints {

    private DownloadEndpoints() {
    }

    public static void register(BackendServer server) {
        server.register("/download/", DownloadEndpoints::file);
    }

    /** The content served for name with size bytes. */
    public static String content(String name, int size) {
        StringBuilder builder = new StringBuilder(size);
        for (int line = 0; builder.length() < size; line++) {
            builder.append(name).append(' ').append(line).append('\n');
        }
        return builder.substring(0, size);
    }

    private static String file(BackendServer.Request request) {
        String name = request.path.substring("/download/".length());
        if (name.isEmpty()) {
            throw new IllegalArgumentException("no file name");
        }
        String size = request.query.get("size");
        return content(name, size == null ? 4096 : Integer.parseInt(size));
    }
}
