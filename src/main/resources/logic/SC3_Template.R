data_path <- "SG_SAMPLE_DATA_PATH"
out_dir <- "SG_OUTPUT_DIRECTORY_PATH"
run_id <- "SG_RUNID"
n_starts <- ITERATION
q_max <- QVAL
ks <- KS_MIN:KS_MAX
draw_plots <- SG_PLOT_TREE_HEATMAP
svm_max <- 200    # above this many cells, cluster svm_train cells and assign the rest
svm_train <- 120
set.seed(1)

# SC3 plug-in script: single-cell consensus clustering in base R.
# The plug-in fills in the data file, the output folder, the k-means starts, the q-value limit,
# the range of k, whether to draw plots and the run ID, runs this script with Rscript and reads
# back from the output folder:
#   Estimated_k_<run>.csv        the number of clusters k
#   SC3_Analysis_<run>.csv       one row a cell: CellId (when the data has it) and
#                                "SC3 Clustering <run>", the cell's cluster 1..k
#   Cluster_<i>_DEG_<run>.csv    gene set of cluster i: the genes that differ between the clusters
#                                (Kruskal-Wallis, q-value at most the limit) and are highest in i
#   Clust_Sq_<run>.png, Tree_Heatmap_<run>.png   consensus matrix and gene heatmap (plots asked)

out_file <- function(name, ext = ".csv") paste0(out_dir, name, "_", run_id, ext)

# cells in rows, a column per parameter (CellId optional)
data <- read.csv(data_path, check.names = FALSE)
genes <- setdiff(names(data)[sapply(data, is.numeric)], c("CellId", "EventNumberDP"))
x <- as.matrix(data[genes])
x <- x[, apply(x, 2, var) > 0, drop = FALSE]
if (min(x) >= 0) x <- log2(x + 1)
n_all <- nrow(x)
train <- if (n_all > svm_max) sort(sample(n_all, min(svm_train, n_all))) else seq_len(n_all)
xt <- x[train, , drop = FALSE]
n <- nrow(xt)

# estimated k: the largest gap between eigenvalues of the normalised graph Laplacian
# (self-tuning Gaussian similarity), looked for within the range of k
laplacian <- function(a) diag(nrow(a)) - a / sqrt(outer(rowSums(a), rowSums(a)))
d_euc <- as.matrix(dist(xt))
sigma <- apply(d_euc, 1, function(r) sort(r)[min(8, n)]) + 1e-9
ev <- sort(eigen(laplacian(exp(-d_euc^2 / outer(sigma, sigma))), symmetric = TRUE, only.values = TRUE)$values)
ks <- ks[ks < n]
k <- if (length(ks) > 0) ks[which.max(ev[ks + 1] - ev[ks])] else 1
writeLines(as.character(k), out_file("Estimated_k"))

# consensus: k-means on the first dimensions of each transformation of each distance
dists <- list(euclidean = d_euc, pearson = 1 - cor(t(xt)), spearman = 1 - cor(t(xt), method = "spearman"))
dists <- lapply(dists, function(d) { d[is.na(d)] <- 1; d })
transforms <- list(
  pca = function(d) prcomp(d, center = TRUE, scale. = TRUE)$x,
  laplacian = function(d) { e <- eigen(laplacian(exp(-d / max(d))), symmetric = TRUE); e$vectors[, order(e$values)] })
dims <- unique(pmin(max(2, floor(0.04 * n)):max(2, ceiling(0.07 * n)), n - 1))
consensus <- matrix(0, n, n)
runs <- 0
for (d in dists) for (tf in transforms) {
  tx <- tf(d)
  for (m in dims) {
    cl <- kmeans(tx[, 1:m, drop = FALSE], k, iter.max = 100, nstart = n_starts)$cluster
    consensus <- consensus + outer(cl, cl, "==")
    runs <- runs + 1
  }
}
consensus <- consensus / runs
hc <- hclust(dist(consensus), method = "complete")
clusters <- cutree(hc, k)

# cells left out of the clustering go to the nearest cluster centre
all_clusters <- integer(n_all)
all_clusters[train] <- clusters
if (n < n_all) {
  centres <- apply(xt, 2, function(g) tapply(g, clusters, mean))
  rest <- setdiff(seq_len(n_all), train)
  all_clusters[rest] <- apply(x[rest, , drop = FALSE], 1, function(cell) which.min(colSums((t(centres) - cell)^2)))
}
result <- data.frame(all_clusters, check.names = FALSE)
names(result) <- paste("SC3 Clustering", run_id)
if ("CellId" %in% names(data)) result <- cbind(CellId = data$CellId, result)
write.csv(result, out_file("SC3_Analysis"), row.names = FALSE, quote = FALSE)

# differentially expressed genes, each in the gene set of the cluster where it is highest
p <- apply(xt, 2, function(g) if (k > 1) kruskal.test(g, clusters)$p.value else 1)
q <- p.adjust(p, method = "BH")
top <- apply(xt, 2, function(g) which.max(tapply(g, clusters, mean)))
for (i in seq_len(k)) {
  de <- names(q)[q <= q_max & top == i]
  writeLines(c("[Genes],q.value", paste(de, signif(q[de], 4), sep = ",")), out_file(paste0("Cluster_", i, "_DEG")))
}

if (draw_plots) {
  png(out_file("Clust_Sq", ".png"), width = 800, height = 800)
  heatmap(consensus, Rowv = as.dendrogram(hc), Colv = "Rowv", scale = "none", labRow = NA, labCol = NA,
          main = paste("SC3 consensus matrix, k =", k))
  invisible(dev.off())
  shown <- if (sum(q <= q_max) >= 2) names(q)[q <= q_max] else colnames(xt)
  png(out_file("Tree_Heatmap", ".png"), width = 800, height = 800)
  heatmap(t(xt[, shown, drop = FALSE]), Colv = as.dendrogram(hc), scale = "row", labCol = NA,
          ColSideColors = rainbow(k)[clusters], main = paste("SC3 clusters and genes, k =", k))
  invisible(dev.off())
}
