/*
 * A Swing window that finds one movie by its exact title in a tab-separated movie file and
 * rewrites that movie's record with new values. Pesquisar reads the whole file through
 * Manipulacao, takes the first line whose first field equals the typed title, and shows its five
 * fields in a read-only table. Enviar reads the file again on its own, keyed by the same search
 * field, and fills each blank new-value field with the stored value. It then hands the old key and
 * the rebuilt line to Manipulacao to change the file. The two handlers share only the search
 * field, so Enviar works whether or not Pesquisar was clicked first.
 */
package com.mycompany.projeto.poo.filmes;

import com.mycompany.projeto.poo.manipulacao.Manipulacao;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/*
	Neste arquivo é feito a edição do seu filme,
	com isso, você será capaz de mexer no titulo, atores, genero, classificação e preço do seu filme.
 */
public class EditarFilmes extends JFrame {

    /**
     * Creates new form EditarFilmes
     */
    public EditarFilmes() {
	// All components, listeners and the layout are built here, so every field the handlers read
	// exists before the frame can be shown.
	this.initComponents();
    }

    private void initComponents() {

	this.textoNome = new JLabel();
	this.inserirNome = new JTextField();
	this.botaoPesquisar = new JButton();
	this.jScrollPane1 = new JScrollPane();
	this.mostrarFilme = new JTable();
	this.textoNovoNome = new JLabel();
	this.textoNovosAtores = new JLabel();
	this.textoNovoGenero = new JLabel();
	this.textoNovaClassificacao = new JLabel();
	this.textoNovoPreco = new JLabel();
	this.inserirNovoTitulo = new JTextField();
	this.inserirNovosAtores = new JTextField();
	this.inserirNovoGenero = new JTextField();
	this.inserirNovaClassificacao = new JTextField();
	this.inserirNovoPreco = new JTextField();
	this.botaoEnviar = new JButton();
	this.botaoSair = new JButton();

	// Closing this window with the title-bar control ends the whole application, unlike Sair,
	// which only disposes this frame.
	this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

	this.textoNome.setText("Nome do Filme :");

	this.botaoPesquisar.setText("Pesquisar");
	// Each button listener only forwards the event to a private handler method below.
	this.botaoPesquisar.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(final ActionEvent evt) {
		botaoPesquisarActionPerformed(evt);
	    }
	});

	// The model starts with no rows and five columns in the same order as the fields of a line in
	// the movie file, so one split line can be added directly as a row.
	this.mostrarFilme.setModel(new DefaultTableModel(new Object[][]{

	}, new String[]{
	    "Titulo", "Atores", "Genero", "Classificação", "Preço"
	}) {
	    // There is one flag per column and all are false, so isCellEditable makes every cell
	    // read-only and the table only displays search results.
	    boolean[] canEdit = new boolean[]{
		false, false, false, false, false
	    };

	    @Override
	    public boolean isCellEditable(final int rowIndex,final int columnIndex) {
		return canEdit[columnIndex];
	    }
	});
	this.jScrollPane1.setViewportView(this.mostrarFilme);

	this.textoNovoNome.setText("Novo titulo :");

	this.textoNovosAtores.setText("Novos atores :");

	this.textoNovoGenero.setText("Novo genero :");

	this.textoNovaClassificacao.setText("Nova classificação :");

	this.textoNovoPreco.setText("Novo preço :");

	this.botaoEnviar.setText("Enviar");
	this.botaoEnviar.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(final ActionEvent evt) {
		botaoEnviarActionPerformed(evt);
	    }
	});

	this.botaoSair.setText("Sair");
	this.botaoSair.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(final ActionEvent evt) {
		botaoSairActionPerformed(evt);
	    }
	});

	// GroupLayout stacks the search row, the table, the five label-field rows and the button row;
	// horizontally each label sits before its field, and the fields stretch with the window.
	final GroupLayout layout = new GroupLayout(this.getContentPane());
	this.getContentPane().setLayout(layout);
	layout.setHorizontalGroup(
		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(layout.createSequentialGroup()
			.addContainerGap()
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(this.jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
				.addGroup(layout.createSequentialGroup()
					.addComponent(this.textoNome)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(this.inserirNome, GroupLayout.DEFAULT_SIZE, 147, Short.MAX_VALUE)
					.addGap(27, 27, 27)
					.addComponent(this.botaoPesquisar))
				.addGroup(layout.createSequentialGroup()
					.addComponent(this.textoNovoNome)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(this.inserirNovoTitulo))
				.addGroup(layout.createSequentialGroup()
					.addComponent(this.textoNovosAtores)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(this.inserirNovosAtores))
				.addGroup(layout.createSequentialGroup()
					.addComponent(this.textoNovoGenero)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(this.inserirNovoGenero))
				.addGroup(layout.createSequentialGroup()
					.addComponent(this.textoNovoPreco)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(this.inserirNovoPreco))
				.addGroup(layout.createSequentialGroup()
					.addComponent(this.textoNovaClassificacao)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(this.inserirNovaClassificacao))
				.addGroup(layout.createSequentialGroup()
					.addComponent(this.botaoEnviar)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(this.botaoSair)
				)
			)
			.addContainerGap()
		)
	);
	// Vertically the table has a fixed preferred height of 59, a 78-pixel gap sits above the
	// buttons, and the gap after the search row can grow.
	layout.setVerticalGroup(
		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(layout.createSequentialGroup()
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(this.textoNome)
				.addComponent(this.inserirNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(this.botaoPesquisar))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(this.jScrollPane1, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(this.textoNovoNome)
				.addComponent(this.inserirNovoTitulo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(this.textoNovosAtores)
				.addComponent(this.inserirNovosAtores, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(this.textoNovoGenero)
				.addComponent(this.inserirNovoGenero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(this.textoNovaClassificacao)
				.addComponent(this.inserirNovaClassificacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(this.textoNovoPreco)
				.addComponent(this.inserirNovoPreco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addGap(78, 78, 78)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(this.botaoEnviar)
				.addComponent(this.botaoSair))
			.addContainerGap()
		)
	);

	// pack sizes the frame to the preferred sizes computed by the layout.
	this.pack();
    }

    /*
		Com o botão Pesquisar você é capaz de buscar o filme desejado.
		Insira o nome do filme.
	 */
    private void botaoPesquisarActionPerformed(final ActionEvent evt) {

	final String nome = this.inserirNome.getText();
	// Appending a tab makes the comparison an exact match on the whole first field: typing Matrix
	// gives Matrix plus a tab, which equals the key of a line starting with Matrix and a tab,
	// while typing Mat does not.
	final String pesquisa = nome + "\t";

	String preencher = "";
	final File filme = new File("DIRETORIO_GERAL/FILMES/filmes.txt");

	// The file is read in full as one string and split into lines on newline characters.
	final String[] lines = Manipulacao.lerArquivo(filme).split("\n");

	for (final String line : lines) {

	    // The first tab-separated field of each line is the title, and the same tab is appended so
	    // both sides compare in the same form.
	    final String aux = line.split("\t")[0] + "\t";

	    if (aux.equals(pesquisa)) {

		// The five fields are joined back into one tab-separated string, which assumes the
		// matching line holds five fields.
		preencher
			= line.split("\t")[0] + "\t"
			+ line.split("\t")[1] + "\t"
			+ line.split("\t")[2] + "\t"
			+ line.split("\t")[3] + "\t"
			+ line.split("\t")[4] + "\n";
		// Only the first line with this title is used.
		break;
	    }
	}

	final DefaultTableModel modelo = (DefaultTableModel) this.mostrarFilme.getModel();

	// Clearing old rows before adding keeps the table at a single result across repeated searches.
	if (modelo.getRowCount()
		> 0) {
	    modelo.setRowCount(0);
	}

	// When no line matched, preencher is still empty and splitting it yields one empty string, so
	// the added row shows a blank title and empty remaining cells.
	final Object[] obj = preencher.split("\t");

	modelo.addRow(obj);

    }

    /*
		Botão sair fecha e sai deste arquivo de manipulação em filmes.
	 */
    private void botaoSairActionPerformed(final ActionEvent evt) {
	// dispose closes only this frame and leaves the rest of the application running.
	this.dispose();
    }

    /*
		Ao clicar em enviar você vai inserir o novo titulo, os novos atores, preço, genero e
		a classificação do filme. Depois de inserir estes dados,
		basta clicar em enviar para que a função edite
		o seu filme desejado. Os campos deixados em branco mantêm os dados antigos.
	 */
    private void botaoEnviarActionPerformed(final ActionEvent evt) {

	// The old title comes from the search field, not from the table, so the edit targets whatever
	// name is typed there when Enviar is clicked.
	final String titulo = this.inserirNome.getText();

	// These hold the stored values and stay empty if no line matches the title.
	String atores = "";
	String genero = "";
	String classificacao = "";
	String preco = "";

	// This is the same title-plus-tab key as in the search; it is used both to find the old line
	// here and to identify that line for Manipulacao.
	final String dadosAntigos = titulo + "\t";
	final File filme = new File("DIRETORIO_GERAL/FILMES/filmes.txt");
	// The file is read again rather than taken from the table, so the stored values reflect the
	// file at the moment of sending.
	final String[] lines = Manipulacao.lerArquivo(filme).split("\n");

	for (final String line : lines) {
	    final String aux = line.split("\t")[0] + "\t";

	    if (aux.equals(dadosAntigos)) {

		atores = line.split("\t")[1];
		genero = line.split("\t")[2];
		classificacao = line.split("\t")[3];
		preco = line.split("\t")[4];

		break;
	    }
	}

	String tituloNovo = this.inserirNovoTitulo.getText();
	String atoresNovo = this.inserirNovosAtores.getText();
	String generoNovo = this.inserirNovoGenero.getText();
	String classificacaoNovo = this.inserirNovaClassificacao.getText();
	String precoNovo = this.inserirNovoPreco.getText();

	// Each blank new field falls back to the stored value. For example, with only Novo preço
	// filled in, the title, actors, genre and rating are copied from the existing line and only
	// the price changes. Only an exact empty string counts as blank, so a field holding spaces
	// replaces the old value.
	if (this.inserirNovoTitulo.getText().equals("")) {
	    tituloNovo = titulo;
	}

	if (this.inserirNovosAtores.getText().equals("")) {
	    atoresNovo = atores;
	}

	if (this.inserirNovoGenero.getText().equals("")) {
	    generoNovo = genero;
	}

	if (this.inserirNovaClassificacao.getText().equals("")) {
	    classificacaoNovo = classificacao;
	}

	if (this.inserirNovoPreco.getText().equals("")) {
	    precoNovo = preco;
	}

	// The new record follows the file's layout: five tab-separated fields ending with a newline.
	final String dadosNovos = tituloNovo + "\t"
		+ atoresNovo + "\t"
		+ generoNovo + "\t"
		+ classificacaoNovo + "\t"
		+ precoNovo + "\n";

	try {

	    // The old key and the new line are passed to Manipulacao, which makes the change in the
	    // file.
	    Manipulacao.alterarDadosArquivoFilme(filme, dadosAntigos, dadosNovos);

	} catch (final Exception e) {

	    // Any exception shows a generic message and returns before dispose, so the window stays
	    // open for another attempt.
	    JOptionPane.showMessageDialog(null, "ERRO");
	    return;
	}

	// On success the confirmation names the new title, and then the frame closes.
	JOptionPane.showMessageDialog(this.rootPane, "Dados do filme " + tituloNovo + " Alterados com sucesso !");

	this.dispose();

    }

    /**
     * Takes an args array it never reads. It applies the Nimbus look and feel when installed, then
     * opens a new EditarFilmes, not this instance.
     */
    public void editarfilmes(final String[] args) {

	try {
	    for (final UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
		if ("Nimbus".equals(info.getName())) {
		    UIManager.setLookAndFeel(info.getClassName());
		    break;

		}
	    }
	} catch (final ClassNotFoundException ex) {
	    // Look-and-feel failures are only logged, and the window still opens with the default look
	    // and feel.
	    Logger.getLogger(EditarFilmes.class.getName()).log(Level.SEVERE, null, ex);

	} catch (final InstantiationException ex) {
	    Logger.getLogger(EditarFilmes.class.getName()).log(Level.SEVERE, null, ex);

	} catch (final IllegalAccessException ex) {
	    Logger.getLogger(EditarFilmes.class.getName()).log(Level.SEVERE, null, ex);

	} catch (final UnsupportedLookAndFeelException ex) {
	    Logger.getLogger(EditarFilmes.class.getName()).log(Level.SEVERE, null, ex);
	}

	// Building the frame inside invokeLater keeps Swing component creation on the event dispatch
	// thread.
	EventQueue.invokeLater(new Runnable() {
	    @Override
	    public void run() {
		new EditarFilmes().setVisible(true);
	    }
	});
    }

    private JButton botaoEnviar;
    private JButton botaoPesquisar;
    private JButton botaoSair;
    /**
     * Both handlers read the title to look up from this search field, which makes it the key for
     * Enviar as well as for Pesquisar.
     */
    private JTextField inserirNome;
    private JTextField inserirNovaClassificacao;
    private JTextField inserirNovoGenero;
    private JTextField inserirNovoPreco;
    private JTextField inserirNovoTitulo;
    private JTextField inserirNovosAtores;
    private JScrollPane jScrollPane1;
    private JTable mostrarFilme;
    private JLabel textoNome;
    private JLabel textoNovaClassificacao;
    private JLabel textoNovoGenero;
    private JLabel textoNovoNome;
    private JLabel textoNovoPreco;
    private JLabel textoNovosAtores;
}
