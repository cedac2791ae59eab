/*
 * Stand-in for a printer (stubs/printer), which these machines lack: its one print service is the
 * JDK's PostScript stream print service, writing into the file named by system property
 * printer.file (default printer.ps in the working directory), opened at the first lookup of a run;
 * every print job of that run is written into it. Registered in
 * META-INF/services/javax.print.PrintServiceLookup.
 */
package stubs.printer;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;

public class PostScriptFilePrinter extends PrintServiceLookup {

	private static PrintService service;

	private static synchronized PrintService service() {
		if (service == null) {
			StreamPrintServiceFactory factory = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
					DocFlavor.SERVICE_FORMATTED.PAGEABLE, "application/postscript")[0];
			try {
				service = factory.getPrintService(new FileOutputStream(System.getProperty("printer.file", "printer.ps")));
			} catch (FileNotFoundException e) {
				throw new UncheckedIOException(e);
			}
		}
		return service;
	}

	@Override
	public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
		return flavor == null || service().isDocFlavorSupported(flavor) ? getPrintServices() : new PrintService[0];
	}

	@Override
	public PrintService[] getPrintServices() {
		return new PrintService[] {service()};
	}

	@Override
	public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
		return new MultiDocPrintService[0];
	}

	@Override
	public PrintService getDefaultPrintService() {
		return service();
	}
}
