/*
 * JUnit tests that build small PDFs with PDFBox in a temporary folder, run ExtractTextByArea.main
 * on them, and compare what it wrote to standard output and standard error. Before each test both
 * streams are redirected to in-memory buffers, and after it they are restored, so each assertion
 * sees only that test's output.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExtractTextByAreaTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Kept so restore can reinstate them; without it, later code would keep writing into these
     * buffers.
     */
    private final PrintStream stdout = System.out, stderr = System.err;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();

    @Before
    public void capture()
    {
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
    }

    @After
    public void restore()
    {
        System.setOut(stdout);
        System.setErr(stderr);
    }

    // Writes each text at (x, y) from the page's top-left corner, one array of x, y, text per page.
    private File pdf(Object[]... pages) throws Exception
    {
        File file = folder.newFile("test.pdf");
        try (PDDocument document = new PDDocument()) {
            for (Object[] texts : pages) {
                PDPage page = new PDPage();
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    // Steps three entries at a time, so each array's length must be a multiple of
                    // three or texts[i + 2] throws.
                    for (int i = 0; i < texts.length; i += 3) {
                        content.beginText();
                        content.setFont(PDType1Font.HELVETICA, 12);
                        // PDF y grows upward from the bottom, and a default page is 792 points
                        // tall, so y 50 from the top becomes 742.
                        content.newLineAtOffset((Integer) texts[i], 792 - (Integer) texts[i + 1]);
                        content.showText((String) texts[i + 2]);
                        content.endText();
                    }
                }
            }
            document.save(file);
        }
        return file;
    }

    @Test
    public void printsEachAreaInTheOrderGivenFromTheZeroBasedPage() throws Exception
    {
        String file = pdf(new Object[] {50, 50, "Top line", 50, 150, "Lower line", 300, 150, "Outside"},
                new Object[] {50, 50, "Second page"}).getPath();
        // The area 40,130,200,30 spans x 40 to 240 and y 130 to 160, catching "Lower line" at (50,
        // 150) but not "Outside" at x 300.
        ExtractTextByArea.main(new String[] {file, "0", "40,130,200,30;40,30,200,30"});
        ExtractTextByArea.main(new String[] {file, "1", "40,30,200,30"});
        // Each area gives one paragraph line in the order listed, and each call ends with an empty
        // line.
        assertEquals("<p>Lower line</p>\n<p>Top line</p>\n\n<p>Second page</p>\n\n", out.toString());
    }

    @Test
    public void printsUsageForAWrongArgumentCount() throws Exception
    {
        // Two arguments instead of three print only the usage line, on standard error.
        ExtractTextByArea.main(new String[] {"a.pdf", "0"});
        assertEquals("", out.toString());
        assertEquals("Usage: java ExtractTextByArea <input-pdf> <page> <areas x,y,widht,hight;...>\n", err.toString());
    }
}
