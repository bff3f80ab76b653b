package com.calsalia.webview;

import com.calsalia.webview.command.Command;

import java.util.Map;

/**
 * A page command for the tests (registered in src/test/resources/META-INF/services): keeps the params it ran with.
 */
public class RecordCommand implements Command {

    /**
     * Static so the test can see what the bridge ran; the test sets it to null before each check.
     */
    static Map last;

    @Override
    public void execute(Map map) {
        last = map;
    }

    @Override
    public String name() {
        return "record";
    }
}
