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
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

/*
	Você deve ter se arrependido de cadastrar um filme na sessão de filmes
	do cinema, mas sem problemas. A forma de excluir um determinado filme
	já cadastrado em nossa central de filmes é simples. Ao ligar
	essa função, você poderá apagar facilmente o seu filme indesejado.
 */
public class RemoverFilme extends JFrame {

    /**
     * Creates new form RemoverFilme
     */
    public RemoverFilme() {
	this.initComponents();
    }

    private void initComponents() {

	this.textoNome = new JLabel();
	this.inserirNomeFilme = new JTextField();
	this.botaoEnviar = new JButton();
	this.botaoSair = new JButton();

	// Closing through the title bar ends the whole application, while Sair only disposes this
	// window.
	this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

	this.textoNome.setText("Nome do Filme :");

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

	final GroupLayout layout = new GroupLayout(this.getContentPane());
	this.getContentPane().setLayout(layout);
	layout.setHorizontalGroup(
		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(layout.createSequentialGroup()
			.addContainerGap()
			.addComponent(this.textoNome)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(this.inserirNomeFilme)
				.addGroup(layout.createSequentialGroup()
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(this.botaoEnviar)
						.addComponent(this.botaoSair))
					.addGap(0, 122, Short.MAX_VALUE))).addContainerGap()
		)
	);
	layout.setVerticalGroup(
		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(layout.createSequentialGroup()
			.addContainerGap()
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(this.textoNome)
				.addComponent(this.inserirNomeFilme, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addGap(18, 18, 18)
			.addComponent(this.botaoEnviar)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(this.botaoSair)
			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	);

	this.pack();
    }

    /*
		Não deseja excluir nada de nossos filmes ? Com o botão sair
		você pode deixar de lado essa função sem prejudicar nada.
	 */
    private void botaoSairActionPerformed(final ActionEvent evt) {
	this.dispose();
    }

    /*
		Apaga o filme escrevendo o nome do filme
		no campo e então aplicando um click
		no botão Enviar por fim após isto o
		comando desta função é ativado e a deleção
		do filme indesejado é feita.
	 */
    private void botaoEnviarActionPerformed(final ActionEvent evt) {

	final String nome = this.inserirNomeFilme.getText();
	// The key is the full title plus a tab, the same form the edit screen matches on. So "Matrix"
	// targets a line starting "Matrix\t" and not "Matrix 2\t", and an empty field gives the key
	// "\t".
	final String salvaDados = nome + "\t";

	// The path is relative, so it resolves against the working directory. It is the same file the
	// edit screen reads and rewrites.
	final File filme = new File("DIRETORIO_GERAL/FILMES/filmes.txt");

	try {
	    Manipulacao.removerDadosArquivoFilme(filme, salvaDados);
	} catch (final Exception e) {
	    JOptionPane.showMessageDialog(this.rootPane, "Falha na escrita ou na leitura do arquivo");
	    return;
	}

	JOptionPane.showMessageDialog(this.rootPane, "Filme " + nome + " Excluido com sucesso !");

	this.dispose();
    }

    /**
     * This instance method opens a separate new window. Nimbus is applied before that window is
     * created. If it is missing, the default look stays, and a failure to load it is only logged.
     */
    public void removerfilme(final String[] args) {

	try {
	    for (final UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
		if ("Nimbus".equals(info.getName())) {
		    UIManager.setLookAndFeel(info.getClassName());
		    break;
		}
	    }
	} catch (final ClassNotFoundException ex) {
	    Logger.getLogger(RemoverFilme.class.getName()).log(Level.SEVERE, null, ex);
	} catch (final InstantiationException ex) {
	    Logger.getLogger(RemoverFilme.class.getName()).log(Level.SEVERE, null, ex);
	} catch (final IllegalAccessException ex) {
	    Logger.getLogger(RemoverFilme.class.getName()).log(Level.SEVERE, null, ex);
	} catch (final UnsupportedLookAndFeelException ex) {
	    Logger.getLogger(RemoverFilme.class.getName()).log(Level.SEVERE, null, ex);
	}

	EventQueue.invokeLater(new Runnable() {
	    @Override
	    public void run() {
		new RemoverFilme().setVisible(true);
	    }
	});
    }

    private JButton botaoEnviar;
    private JButton botaoSair;
    private JTextField inserirNomeFilme;
    private JLabel textoNome;
}
