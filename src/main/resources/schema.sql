-- Tables of the preparation module, in PostgreSQL.
CREATE TABLE unidade_medida (
	id_unidade_medida bigserial PRIMARY KEY,
	abreviacao_unidade_medida varchar(10) NOT NULL
);

CREATE TABLE grupo_produto (
	id_grupo_produto bigserial PRIMARY KEY,
	descricao varchar(255) NOT NULL,
	id_grupo_pai bigint REFERENCES grupo_produto
);

CREATE TABLE insumo (
	id_insumo bigserial PRIMARY KEY,
	descricao varchar(255),
	porcao numeric(19,4),
	fator_conversao_quilo numeric(19,4),
	id_unidade_medida bigint REFERENCES unidade_medida,
	id_grupo_produto bigint REFERENCES grupo_produto
);

CREATE TABLE produto (
	id_produto bigint PRIMARY KEY REFERENCES insumo,
	custo_unitario_medio numeric(19,4),
	fator_correcao numeric(19,4)
);

CREATE TABLE produto_nutriente (
	id_produto_nutriente bigserial PRIMARY KEY,
	id_produto bigint NOT NULL REFERENCES produto,
	nutriente varchar(20) NOT NULL,
	quantidade numeric(19,4) NOT NULL
);

CREATE TABLE preparacao_base (
	id_preparacao bigint PRIMARY KEY REFERENCES insumo,
	rendimento numeric(19,4),
	modo_preparo text,
	observacoes text,
	equipamentos_necessarios text,
	sugestoes_acompanhamento text,
	codigo_barra varchar(20),
	modo_convencional boolean NOT NULL,
	forno_combinado boolean NOT NULL,
	nutricionista_cadastro varchar(255),
	nutricionista_aprovacao varchar(255)
);

CREATE TABLE preparacao (
	id_preparacao bigint PRIMARY KEY REFERENCES preparacao_base
);

CREATE TABLE preparacao_provisoria (
	id_preparacao_provisoria bigint PRIMARY KEY REFERENCES preparacao_base,
	vencimento date,
	situacao varchar(20)
);

CREATE TABLE ingrediente_preparacao (
	id_ingrediente_preparacao bigserial PRIMARY KEY,
	tipo varchar(20),
	quantidade_liquida numeric(19,4),
	id_produto bigint REFERENCES produto,
	id_preparacao bigint REFERENCES preparacao_base
);

CREATE SEQUENCE codigo_barra_sequence;

INSERT INTO unidade_medida (abreviacao_unidade_medida) VALUES ('KG');
