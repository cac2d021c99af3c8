package com.velbeno.kuaishou.addfp.android.device;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class FingerprintReader {

    /**
     * Runs the commands in one shell ("su" when asRoot) and returns what it wrote to stdout and stderr
     * (both empty unless readOutput). No commands gives an empty result without starting a shell.
     */
    public static FingerprintResult read(String[] commands, boolean asRoot, boolean readOutput) throws IOException, InterruptedException {
        if (commands == null || commands.length == 0) {
            return new FingerprintResult("", "");
        }
        Process process = Runtime.getRuntime().exec(asRoot ? "su" : "sh");
        try {
            ErrorReader errorReader = new ErrorReader(process.getErrorStream());
            errorReader.start();
            DataOutputStream input = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                if (command != null) {
                    input.write(command.getBytes());
                    input.writeBytes("\n");
                }
            }
            input.writeBytes("exit\n");
            input.flush();
            input.close();
            String output = readAll(process.getInputStream());
            process.waitFor();
            errorReader.join();
            if (!readOutput) {
                return new FingerprintResult("", "");
            }
            return new FingerprintResult(output, errorReader.text);
        } finally {
            process.destroy();
        }
    }

    private static String readAll(InputStream stream) throws IOException {
        StringBuilder text = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(line);
            }
        } finally {
            reader.close();
        }
        return text.toString();
    }

    // Drains stderr while stdout is read, so neither pipe can fill and stall the shell.
    private static final class ErrorReader extends Thread {
        private final InputStream stream;
        private String text = "";

        ErrorReader(InputStream stream) {
            this.stream = stream;
        }

        @Override
        public void run() {
            try {
                text = readAll(stream);
            } catch (IOException e) {
                FingerprintLogger.logError(e);
            }
        }
    }
}
