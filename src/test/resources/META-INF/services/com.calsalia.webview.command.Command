com.calsalia.webview.RecordCommand
