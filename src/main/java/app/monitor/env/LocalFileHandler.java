package app.monitor.env;

import java.io.File;

import org.json.JSONArray;

final class LocalFileHandler extends Dispatcher.Handler2 {
    // Lists, as a JSON array, the libraries that the native (ELF) file at path str needs.
    @Override // app.monitor.env.Dispatcher.Handler2
    public Object handleRequest(int i, long j, String str, Object obj) throws Throwable {
        JSONArray jsonArray = new JSONArray();
        ElfReader reader = new ElfReader(new File(str));
        try {
            for (String name : reader.neededLibraries()) {
                jsonArray.put(name);
            }
        } finally {
            reader.close();
        }
        return jsonArray.toString();
    }
}
