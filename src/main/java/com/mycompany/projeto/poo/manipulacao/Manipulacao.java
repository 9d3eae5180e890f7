/*
 * Reads and rewrites the cinema text file line by line in UTF-8, matching a record by its exact
 * first tab-separated field; removal is a replacement with an empty string, so both edits share
 * one read, match and full-rewrite path.
 */
package com.mycompany.projeto.poo.manipulacao;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/*
	Leitura e escrita dos arquivos de texto do cinema. Cada linha é um registro
	com os campos separados por tabulação, e o primeiro campo é o titulo.
 */
public class Manipulacao {

    /*
		Devolve todo o texto do arquivo, cada linha terminada em "\n".
		Um arquivo que não pode ser lido devolve "".
	 */
    public static String lerArquivo(final File arquivo) {

	final StringBuilder texto = new StringBuilder();

	try {
	    // A missing or unreadable file throws IOException here, which becomes the empty result
	    // rather than an error.
	    for (final String linha : Files.readAllLines(arquivo.toPath(), StandardCharsets.UTF_8)) {
		texto.append(linha).append("\n");
	    }
	} catch (final IOException e) {
	    return "";
	}

	return texto.toString();
    }

    /*
		Reescreve o arquivo trocando a linha cujo titulo mais a tabulação é igual
		a dadosAntigos por dadosNovos. As outras linhas ficam como estavam.
	 */
    public static void alterarDadosArquivoFilme(final File arquivo, final String dadosAntigos, final String dadosNovos) throws IOException {

	final StringBuilder texto = new StringBuilder();

	// Unlike lerArquivo, a read failure propagates and the file is left untouched.
	for (final String linha : Files.readAllLines(arquivo.toPath(), StandardCharsets.UTF_8)) {

	    // O titulo inteiro é comparado, como nas telas: "Matrix\t" não toca "Matrix 2\t".
	    if ((linha.split("\t", -1)[0] + "\t").equals(dadosAntigos)) {
		// dadosNovos goes in as given, with no "\n" added, so it must carry its own line end;
		// every line whose title matches is replaced, not just the first.
		texto.append(dadosNovos);
	    } else {
		texto.append(linha).append("\n");
	    }
	}

	Files.write(arquivo.toPath(), texto.toString().getBytes(StandardCharsets.UTF_8));
    }

    /*
		Reescreve o arquivo sem a linha cujo titulo mais a tabulação é igual a dados.
	 */
    public static void removerDadosArquivoFilme(final File arquivo, final String dados) throws IOException {
	alterarDadosArquivoFilme(arquivo, dados, "");
    }
}
