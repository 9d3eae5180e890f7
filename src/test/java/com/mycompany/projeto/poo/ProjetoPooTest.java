/*
 * Drives the two screens end to end: each test writes a known film file, opens a screen through
 * ProjetoPoo.main, types into private fields found by reflection, clicks buttons on the Swing
 * event thread, closes the message dialog that appears and checks the table or the file. Clicks
 * that open a modal dialog go through invokeLater so the test thread stays free to find and
 * dispose the dialog, while other actions use invokeAndWait. All windows are disposed after every
 * test, so lookups by type only find the new screen.
 */
package com.mycompany.projeto.poo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mycompany.projeto.poo.filmes.EditarFilmes;
import com.mycompany.projeto.poo.filmes.RemoverFilme;

import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/*
	Usa as telas como um usuário: abre pelo ProjetoPoo, preenche os campos,
	aperta os botões, fecha as mensagens e lê a tabela e o arquivo.
	Roda na pasta de trabalho dos testes (target/testes), nunca no arquivo do repositório.
 */
public class ProjetoPooTest {

    /**
     * Relative path, so it resolves against the working directory of the test run.
     */
    private static final Path PASTA = Path.of("DIRETORIO_GERAL");
    private static final Path ARQUIVO = PASTA.resolve("FILMES/filmes.txt");
    /**
     * "Matrix" and "Matrix 2" share a prefix, which lets the tests check that only the exact title
     * is touched.
     */
    private static final String FILMES = "Matrix\tKeanu Reeves\tFicção\t14\t20.00\n"
	    + "Matrix 2\tKeanu Reeves\tFicção\t14\t22.00\n"
	    + "Up\tEd Asner\tAnimação\tLivre\t15.00\n";

    @AfterEach
    public void fecharJanelas() throws Exception {
	SwingUtilities.invokeAndWait(() -> {
	    for (final Window janela : Window.getWindows()) {
		janela.dispose();
	    }
	});
    }

    @Test
    public void pesquisarMostraOFilme() throws Exception {
	escrever(FILMES);
	final EditarFilmes tela = abrir(EditarFilmes.class);

	digitar(tela, "inserirNome", "Matrix");
	apertar(tela, "botaoPesquisar");

	assertEquals(List.of("Matrix", "Keanu Reeves", "Ficção", "14", "20.00"), linha(tela));
    }

    @Test
    public void enviarAlteraOFilmeMantendoCamposEmBranco() throws Exception {
	escrever(FILMES);
	final EditarFilmes tela = abrir(EditarFilmes.class);

	digitar(tela, "inserirNome", "Matrix");
	digitar(tela, "inserirNovoGenero", "Ação");
	digitar(tela, "inserirNovoPreco", "25.00");
	clicar(tela, "botaoEnviar");

	assertEquals("Dados do filme Matrix Alterados com sucesso !", fecharDialogo());
	// Only the Matrix line changes, and its age field 14 stays because the actor and age fields
	// were never typed into.
	assertEquals(FILMES.replace("Ficção\t14\t20.00", "Ação\t14\t25.00"), ler());
    }

    @Test
    public void removerApagaSoOTituloExato() throws Exception {
	escrever(FILMES);
	final RemoverFilme tela = abrir(RemoverFilme.class, "remover");

	digitar(tela, "inserirNomeFilme", "Matrix");
	clicar(tela, "botaoEnviar");

	assertEquals("Filme Matrix Excluido com sucesso !", fecharDialogo());
	assertEquals(FILMES.replace("Matrix\tKeanu Reeves\tFicção\t14\t20.00\n", ""), ler());
    }

    @Test
    public void mainAbreCadaTelaESairFecha() throws Exception {
	escrever(FILMES);
	final EditarFilmes editar = abrir(EditarFilmes.class);
	apertar(editar, "botaoSair");
	assertFalse(editar.isShowing());

	final RemoverFilme remover = abrir(RemoverFilme.class, "remover");
	apertar(remover, "botaoSair");
	assertFalse(remover.isShowing());
	// Leaving with Sair writes nothing, so the file still equals FILMES byte for byte.
	assertEquals(FILMES, ler());
    }

    @Test
    public void tituloNaoCadastradoNaoMudaNada() throws Exception {
	escrever(FILMES);
	final EditarFilmes pesquisa = abrir(EditarFilmes.class);
	digitar(pesquisa, "inserirNome", "Matrix 3");
	apertar(pesquisa, "botaoPesquisar");
	// An unknown title still leaves exactly one row, with every cell empty or null.
	assertEquals(List.of("", "", "", "", ""), linha(pesquisa));

	digitar(pesquisa, "inserirNovoPreco", "30.00");
	clicar(pesquisa, "botaoEnviar");
	// The success message appears even though no line matched, and the file is unchanged.
	assertEquals("Dados do filme Matrix 3 Alterados com sucesso !", fecharDialogo());
	assertEquals(FILMES, ler());

	final RemoverFilme remover = abrir(RemoverFilme.class, "remover");
	digitar(remover, "inserirNomeFilme", "Matrix 3");
	clicar(remover, "botaoEnviar");
	assertEquals("Filme Matrix 3 Excluido com sucesso !", fecharDialogo());
	assertEquals(FILMES, ler());
    }

    @Test
    public void pastaInexistenteMostraErro() throws Exception {
	escrever(FILMES);
	try (Stream<Path> caminhos = Files.walk(PASTA)) {
	    // Reverse order puts each file before its folder, so every folder is already empty when it
	    // is deleted.
	    caminhos.sorted(Comparator.reverseOrder()).forEach(caminho -> caminho.toFile().delete());
	}

	final EditarFilmes editar = abrir(EditarFilmes.class);
	digitar(editar, "inserirNome", "Matrix");
	clicar(editar, "botaoEnviar");
	assertEquals("ERRO", fecharDialogo());
	semDialogo(editar);

	final RemoverFilme remover = abrir(RemoverFilme.class, "remover");
	digitar(remover, "inserirNomeFilme", "Matrix");
	clicar(remover, "botaoEnviar");
	assertEquals("Falha na escrita ou na leitura do arquivo", fecharDialogo());
	semDialogo(remover);
	// Neither screen recreated the folder.
	assertFalse(Files.exists(PASTA));
    }

    /*
		Escreve o arquivo de filmes do teste, criando a pasta.
	 */
    private static void escrever(final String texto) throws Exception {
	Files.createDirectories(ARQUIVO.getParent());
	Files.writeString(ARQUIVO, texto, StandardCharsets.UTF_8);
    }

    private static String ler() throws Exception {
	return Files.readString(ARQUIVO, StandardCharsets.UTF_8);
    }

    /*
		Abre uma tela pelo ProjetoPoo e espera até ela aparecer.
	 */
    private static <T extends Frame> T abrir(final Class<T> tipo, final String... args) throws Exception {
	ProjetoPoo.main(args);
	// Polls every 50 ms up to 200 times, about ten seconds in all, since the screen may appear
	// after main returns.
	for (int i = 0; i < 200; i++) {
	    for (final Frame janela : Frame.getFrames()) {
		// isShowing skips frames from earlier tests, which stay listed by getFrames after dispose.
		if (tipo.isInstance(janela) && janela.isShowing()) {
		    return tipo.cast(janela);
		}
	    }
	    Thread.sleep(50);
	}
	throw new AssertionError("A tela " + tipo.getSimpleName() + " não abriu");
    }

    @SuppressWarnings("unchecked")
    private <T> T campo(final Object tela, final String nome) {
	try {
	    // getDeclaredField sees only fields declared by the screen's own class, not inherited
	    // ones; a wrong name fails the test as an AssertionError.
	    final Field campo = tela.getClass().getDeclaredField(nome);
	    campo.setAccessible(true);
	    // The cast is unchecked, so a field of the wrong type fails only where the caller uses it.
	    return (T) campo.get(tela);
	} catch (final ReflectiveOperationException e) {
	    throw new AssertionError(e);
	}
    }

    private void digitar(final Object tela, final String nome, final String texto) throws Exception {
	SwingUtilities.invokeAndWait(() -> this.<JTextComponent>campo(tela, nome).setText(texto));
    }

    private void apertar(final Object tela, final String nome) throws Exception {
	// invokeAndWait returns only after the click handler finishes, so this suits only buttons that
	// open no modal message.
	SwingUtilities.invokeAndWait(() -> this.<AbstractButton>campo(tela, nome).doClick());
    }

    /*
		O botão abre uma mensagem modal, então o clique não espera por ela.
	 */
    private void clicar(final Object tela, final String nome) {
	SwingUtilities.invokeLater(() -> this.<AbstractButton>campo(tela, nome).doClick());
    }

    private List<String> linha(final EditarFilmes tela) {
	final TableModel modelo = this.<JTable>campo(tela, "mostrarFilme").getModel();
	assertEquals(1, modelo.getRowCount());
	final List<String> valores = new ArrayList<>();
	for (int coluna = 0; coluna < modelo.getColumnCount(); coluna++) {
	    final Object valor = modelo.getValueAt(0, coluna);
	    // Null cells read as "" and padding is stripped, so an empty row compares as five empty
	    // strings.
	    valores.add(valor == null ? "" : valor.toString().strip());
	}
	return valores;
    }

    /*
		Depois da mensagem de falha a tela segue aberta e nenhuma outra mensagem aparece.
	 */
    private static void semDialogo(final Window tela) throws Exception {
	// Running an empty task flushes events queued before it, so a message the click had queued
	// would already be showing.
	SwingUtilities.invokeAndWait(() -> { });
	for (final Window janela : Window.getWindows()) {
	    assertFalse(janela instanceof JDialog && janela.isShowing(), "Mensagem depois da falha");
	}
	assertTrue(tela.isShowing());
    }

    /*
		Espera a mensagem aparecer, fecha e devolve o texto dela.
	 */
    private static String fecharDialogo() throws Exception {
	for (int i = 0; i < 200; i++) {
	    for (final Window janela : Window.getWindows()) {
		if (janela instanceof JDialog && janela.isShowing()) {
		    // The dialog is taken to be a JOptionPane dialog whose pane is the first child of the
		    // content pane.
		    final JOptionPane mensagem = (JOptionPane) ((JDialog) janela).getContentPane().getComponent(0);
		    SwingUtilities.invokeAndWait(janela::dispose);
		    // The second empty task lets the click handler resume after the modal dialog returns,
		    // before the test goes on to read the file.
		    SwingUtilities.invokeAndWait(() -> { });
		    return mensagem.getMessage().toString();
		}
	    }
	    Thread.sleep(50);
	}
	throw new AssertionError("Nenhuma mensagem apareceu");
    }
}
